package com.elritix.data.transform;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import io.reactivex.SingleSource;

public final class RefreshPointsMapper implements io.reactivex.functions.Function {

    public final int type;

    public final Object value;

    @Override
    public final Object apply(Object input){
        // Type 0 expects a Throwable input and passes it with value to the fallback; any other
        // type needs value to be an Function1.
        switch (type) {
            case 0:
                Throwable e = (Throwable)input;
                
                return this.value;
            default:
                final Function1 function = (Function1)this.value;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                SingleSource ret = (SingleSource)function.invoke(input);
                return ret;
        }
    };
    
    public RefreshPointsMapper(Object value, int type) {
        this.type = type;
        this.value = value;
    }
    
}
