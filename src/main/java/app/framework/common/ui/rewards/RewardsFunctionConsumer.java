/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer. Each accepted value is forwarded to
 * the function, and its return value is discarded.
 */
package app.framework.common.ui.rewards;

public final class RewardsFunctionConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    public RewardsFunctionConsumer(kotlin.jvm.functions.Function1 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }

    @Override
    public final void accept(Object value) {
        // All three branches (kind 0, kind 1 and any other) make the identical call, so any kind
        // value gives the same behaviour.
        switch (this.kind) {
            case 0:
                this.function.invoke(value);
                break;
            case 1:
                this.function.invoke(value);
                break;
            default:
                this.function.invoke(value);
                break;
        }
    }
}
