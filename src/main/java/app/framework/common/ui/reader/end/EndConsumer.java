/*
 * Adapts a Function1 into an RxJava Consumer that passes each emitted value to it unchanged. Every
 * case id does the same forwarding. Ids other than 0 first check the function for null, while case
 * 0 calls it directly.
 */
package app.framework.common.ui.reader.end;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

/**
 * Consumer that forwards each value to the wrapped function.
 */
public final class EndConsumer implements Consumer {
    public final int caseId;
    /**
     * Function called once for each accepted value, with that value as its only argument.
     */
    public final Function1 callback;

    @Override
    public final void accept(Object obj) {
        switch (this.caseId) {
            case 0:
                this.callback.invoke(obj);
                return;
            case 1:
                Function1 tmp0 = this.callback;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            default:
                Function1 tmp02 = this.callback;
                Intrinsics.checkNotNullParameter(tmp02, "$tmp0");
                tmp02.invoke(obj);
                return;
        }
    }

    public EndConsumer(Function1 function1, int i) {
        this.caseId = i;
        this.callback = function1;
    }
}
