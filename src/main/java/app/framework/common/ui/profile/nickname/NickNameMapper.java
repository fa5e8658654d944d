/*
 * Adapts a Kotlin function to an RxJava Function that maps each item to a String.
 */
package app.framework.common.ui.profile.nickname;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class NickNameMapper implements Function {
    public final Function1 function;

    public NickNameMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // A non-String result throws ClassCastException here, while a null result passes through.
        return (String) this.function.invoke(obj);
    }
}
