/*
 * Wraps a Kotlin function as an RxJava Consumer, so accept forwards every item to the function and
 * ignores whatever it returns.
 */
package app.framework.common.ui.profile.nickname;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class NickNameConsumer implements Consumer {
    public final Function1 function;

    public NickNameConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }
}
