/*
 * Turns a one-argument function into a consumer: every accepted value is passed to the function
 * and its return value is dropped, while the stored index plays no part in accept.
 */
package com.elritix.data;

import cb.g_2;

import kotlinx.coroutines.d0_2;

import pb.l_2;

public final class MultiDispatchConsumer implements g_2 {

    public final int index;

    public final l_2 function;

    @Override
    public final void accept(Object obj) {
        l_2 function = this.function;
        d0_2.k(function, "$tmp0");
        function.invoke(obj);
    }

    public MultiDispatchConsumer(l_2 function, int index) {
        this.index = index;
        this.function = function;
    }
}
