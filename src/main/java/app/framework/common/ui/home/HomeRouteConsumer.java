/*
 * Lets a Kotlin Function1 subscribe to an RxJava stream. The function's return value is discarded,
 * and any exception it throws propagates out of accept to the stream.
 */
package app.framework.common.ui.home;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * 將收到的值轉交給包裝的函式；每種 kind 的處理都相同
 */
public final class HomeRouteConsumer implements Consumer {

    public final int kind;
    public final Function1 function;

    @Override
    public final void accept(Object p0) {
        this.function.invoke(p0);
    }

    public HomeRouteConsumer(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
