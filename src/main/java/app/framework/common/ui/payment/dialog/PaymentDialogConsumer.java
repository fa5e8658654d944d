/*
 * Turns a Kotlin one-argument function into an RxJava Consumer for the payment dialog; each
 * emitted item is handed to the function, and its result is ignored.
 */
package app.framework.common.ui.payment.dialog;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class PaymentDialogConsumer implements Consumer {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final Function1 function;

    public PaymentDialogConsumer(Function1 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Cases 0 to 3 and default make the same call, so variant 2 and variant 9, for example,
        // both just run function.invoke(obj) once.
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
