package com.elritix.data.transform;

import kotlinx.coroutines.d0_2;

import pb.l_2;

import ya.w_2;

/**
 * Wraps an l_2 so it can be used where a cb.i_2 is expected.
 */
public final class FunctionAdapter implements cb.i_2 {

    public final l_2 function;

    @Override
    public  final Object apply(Object input){
        l_2 function = this.function;
        d0_2.k(function, "$tmp0");
        // The result is cast to w_2, so a function returning anything else throws
        // ClassCastException.
        return (w_2) function.invoke(input);
    };

    public FunctionAdapter(l_2 function) {
        this.function = function;
    }
    
}
