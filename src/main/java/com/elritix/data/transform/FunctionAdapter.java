package com.elritix.data.transform;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import io.reactivex.SingleSource;

/**
 * Wraps an Function1 so it can be used where a io.reactivex.functions.Function is expected.
 */
public final class FunctionAdapter implements io.reactivex.functions.Function {

    public final Function1 function;

    @Override
    public  final Object apply(Object input){
        Function1 function = this.function;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        // The result is cast to SingleSource, so a function returning anything else throws
        // ClassCastException.
        return (SingleSource) function.invoke(input);
    };

    public FunctionAdapter(Function1 function) {
        this.function = function;
    }
    
}
