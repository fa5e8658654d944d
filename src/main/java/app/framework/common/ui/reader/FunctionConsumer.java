/*
 * Rx Consumer that passes each accepted value unchanged to the wrapped Function1 and discards the
 * result. The stored kind is never read by accept, so every instance behaves the same whatever
 * kind it was given.
 */
package app.framework.common.ui.reader;

/** Forwards each accepted value to a single-argument function. */
public final class FunctionConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    public FunctionConsumer(kotlin.jvm.functions.Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }
}
