/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer. Each emitted value is passed to the
 * function, and its return value is dropped.
 */
package app.framework.common.ui.rewards;

public final class FragmentFunctionConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    public FragmentFunctionConsumer(kotlin.jvm.functions.Function1 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }

    @Override
    public final void accept(Object value) {
        // Both branches make the same call, so kind has no effect on what runs.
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
