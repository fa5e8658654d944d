/*
 * RxJava Consumer that hands each emitted value to a wrapped Kotlin Function1. The kind field
 * chooses a switch branch, but every branch ends by invoking the same callback with the value.
 */
package app.framework.common.ui.main;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class MainActionConsumer implements Consumer {
    public final Function1 callback;
    /**
     * Chosen at construction. With 0 the callback is called directly; with any other value the
     * callback is first null-checked through Kotlin Intrinsics, which throws if it is null.
     */
    public final int kind;

    public MainActionConsumer(Function1 function1, int kind) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override
    public final void accept(Object p0) {
        switch (this.kind) {
            case 0:
                this.callback.invoke(p0);
                break;
            case 1:
                Function1 callback = this.callback;

                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(p0);
                break;
            default:
                Function1 callback1 = this.callback;

                Intrinsics.checkNotNullParameter(callback1, "$tmp0");
                callback1.invoke(p0);
                break;
        }
    }

}
