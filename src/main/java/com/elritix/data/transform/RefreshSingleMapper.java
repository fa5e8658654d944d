package com.elritix.data.transform;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import io.reactivex.SingleSource;

public final class RefreshSingleMapper implements io.reactivex.functions.Function {

    public final int type;

    public final Object value;

    @Override
    public final Object apply(Object input){
        // Type sets what value must be: for 0 and 1 an Function1 function, for anything else a fallback
        // paired with a Throwable input. A mismatch throws ClassCastException.
        switch (type) {
            case 0:
                return ((Function1) this.value).invoke(input);
            case 1:
                final Function1 transformSelector = (Function1)this.value;
                Intrinsics.checkNotNullParameter(transformSelector, "$tmp0");
                
                return (SingleSource)transformSelector.invoke(input);
            default:
                Throwable throwable = (Throwable)input;
                return this.value;
        }
    };
    
    public RefreshSingleMapper(Object value, int type) {
        this.type = type;
        this.value = value;
    }
    
}
