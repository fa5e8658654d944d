/*
 * Wraps one function so it can serve both as a mapping function, where apply returns the
 * function's result, and as a predicate, where test casts that result to Boolean.
 */
package com.elritix.data;

import cb.i_2;
import cb.k_2;

import kotlinx.coroutines.d0_2;

import pb.l_2;

public final class FunctionPredicateWrapper implements i_2, k_2 {

    public final int index;

    public final l_2 function;

    @Override
    public final Object apply(Object obj) {
        l_2 function = this.function;
        d0_2.k(function, "$tmp0");
        return function.invoke(obj);
    }

    @Override
    public final boolean test(Object obj) {
        l_2 function = this.function;
        d0_2.k(function, "$tmp0");
        // A non-Boolean result throws ClassCastException, and a null result throws
        // NullPointerException on unboxing.
        return ((Boolean) function.invoke(obj)).booleanValue();
    }

    public FunctionPredicateWrapper(l_2 function, int index) {
        this.index = index;
        this.function = function;
    }
}
