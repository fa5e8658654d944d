/*
 * Turns a Kotlin one-argument function into an RxJava Consumer for the payment dialog; accept
 * passes each item to the function and drops the result.
 */
package app.framework.common.ui.payment.dialog;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class DialogActionConsumer implements Consumer {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final Function1 function;

    public DialogActionConsumer(Function1 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Cases 0 to 3 and default all make the same call, so, for example, variant 7 reaches
        // default and still runs function.invoke(obj); exceptions from the function propagate to
        // RxJava.
        switch (this.variant) {
            case 0:
                this.function.invoke(obj);
                return;
            case 1:
                this.function.invoke(obj);
                return;
            case 2:
                this.function.invoke(obj);
                return;
            case 3:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }
}
