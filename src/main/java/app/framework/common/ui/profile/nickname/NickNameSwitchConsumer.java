/*
 * Wraps a Kotlin function as an RxJava Consumer tagged with a kind number.
 */
package app.framework.common.ui.profile.nickname;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class NickNameSwitchConsumer implements Consumer {
    // selects which subscription this consumer serves
    public final int kind;
    public final Function1 handler;

    public NickNameSwitchConsumer(Function1 handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 and every other value take the same path, so the item always reaches the handler.
        switch (kind) {
            case 0:
                this.handler.invoke(obj);
                return;
            default:
                this.handler.invoke(obj);
                return;
        }
    }
}
