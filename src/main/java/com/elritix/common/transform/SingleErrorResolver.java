package com.elritix.common.transform;

import app.framework.common.ui.bookdetail.LambdaAdapter;

import kotlinx.coroutines.d0_2;

import ya.s_2;
import ya.w_2;
import ya.x_2;

public final class SingleErrorResolver implements x_2 {

    /**
     * Single shared instance; it holds no state.
     */
    public static final SingleErrorResolver instance = new SingleErrorResolver();

    @Override
    public final w_2 a(s_2 it) {
        d0_2.k(it, "it");
        ExceptionTransform$SingleErrorResolver$1$1 function = ExceptionTransform$SingleErrorResolver$1$1.INSTANCE;
        // The ExceptionTransform function is wrapped by LambdaAdapter with index 17 before being
        // handed to o.
        return it.o(new LambdaAdapter(function, 17));
    }
}
