/*
 * Wraps a Kotlin one-argument function as an RxJava Function. Kind 0 returns its result untouched,
 * and any other kind casts the result to SingleSource for use where one is expected.
 */
package app.framework.common.ui.rewards;

import io.reactivex.SingleSource;

public final class FunctionMapper implements io.reactivex.functions.Function {
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                return this.function.invoke(value);
            default:
                // A result that is not a SingleSource throws ClassCastException at this cast.
                return (SingleSource) this.function.invoke(value);
        }
    }

    public FunctionMapper(kotlin.jvm.functions.Function1 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }
}
