/*
 * Adapts a Kotlin Function1 to an RxJava Consumer so that a lambda can be passed where a Consumer
 * is expected. The function's return value is discarded.
 */
package app.framework.common.ui.home.tag;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

public final class FunctionConsumer implements Consumer {
    public final Function1 function;

    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override // reactive.Consumer
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }
}
