/*
 * RxJava Consumer that hands every emitted value to one wrapped Kotlin Function1, whichever switch
 * branch kind selects.
 */
package app.framework.common.ui.message;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class NotificationSubscribeConsumer implements Consumer {
    public final Function1 callback;
    /**
     * The value 0 calls straight through. Any other value first null-checks the callback through
     * Intrinsics and throws if it is null.
     */
    public final int kind;

    public NotificationSubscribeConsumer(Function1 function1, int kind) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override
    public final void accept(Object p0) {
        switch (this.kind) {
            case 0:
                this.callback.invoke(p0);
                break;
            default:
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(p0);
                break;
        }
    }

}
