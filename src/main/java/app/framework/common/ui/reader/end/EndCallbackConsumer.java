/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so each item passed to accept is
 * handed to callback; kind picks a switch branch, and every branch, including default, makes that
 * same single call.
 */
package app.framework.common.ui.reader.end;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class EndCallbackConsumer implements Consumer {
    public final int kind;
    public final Function1 callback;

    @Override
    public final void accept(Object o) {
        switch (kind) {
        case 0:
            callback.invoke(o);
            break;
        case 1:
            callback.invoke(o);
            break;

        case 2:
            callback.invoke(o);
            break;

        default:
            callback.invoke(o);
            break;
        }
    }

    public EndCallbackConsumer(final Function1 function1, final int n) {
        this.kind = n;
        this.callback = function1;
    }
}
