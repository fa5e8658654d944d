/*
 * Adapts a Kotlin function to an RxJava Consumer: each emitted item is passed to it and the result
 * is discarded.
 */
package app.framework.common.ui.profile.nickname;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class NickNameAction implements Consumer {
    public final Function1 action;

    public NickNameAction(Function1 action) {
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        this.action.invoke(obj);
    }
}
