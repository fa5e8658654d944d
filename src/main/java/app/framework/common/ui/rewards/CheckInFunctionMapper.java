/*
 * Wraps a Kotlin one-argument function as an RxJava Function. The kind picks the cast on the
 * result: 0 applies none, 1 casts to SingleSource, and any other value casts to Resource.
 */
package app.framework.common.ui.rewards;

import event.Resource;

import io.reactivex.SingleSource;

public final class CheckInFunctionMapper implements io.reactivex.functions.Function {
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                return this.function.invoke(value);
            case 1:
                // A result of another type throws ClassCastException here, inside the stream that
                // calls apply.
                return (SingleSource) this.function.invoke(value);
            default:
                return (Resource) this.function.invoke(value);
        }
    }

    public CheckInFunctionMapper(kotlin.jvm.functions.Function1 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }
}
