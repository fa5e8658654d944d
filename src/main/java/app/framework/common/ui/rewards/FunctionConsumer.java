/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer. Each value handed to accept goes to
 * the function, and whatever it returns is ignored.
 */
package app.framework.common.ui.rewards;

public final class FunctionConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    public FunctionConsumer(kotlin.jvm.functions.Function1 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }

    @Override
    public final void accept(Object value) {
        // Kind does not change the outcome, because every branch makes the identical call.
        switch (this.kind) {
            case 0:
                this.function.invoke(value);
                break;
            default:
                this.function.invoke(value);
                break;
        }
    }
}
