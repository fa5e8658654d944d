/*
 * Wraps a Kotlin function as an RxJava Consumer tagged with a kind number.
 */
package app.framework.common.ui.profile.nickname;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class NickNameDispatchConsumer implements Consumer {
    // selects which subscription this consumer serves
    public final int kind;
    public final Function1 handler;

    public NickNameDispatchConsumer(Function1 handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        // Each branch, including the default, makes the same handler call, so any kind value, even
        // one other than 0 or 1, ends with the item passed to the handler.
        switch (kind) {
            case 0:
                this.handler.invoke(obj);
                return;
            case 1:
                this.handler.invoke(obj);
                return;
            default:
                this.handler.invoke(obj);
                return;
        }
    }
}
