/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer used when subscribing to dialog
 * streams; accept forwards each item and drops the return value.
 */
package app.framework.common.ui.payment.dialog;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class PaymentDialogSubscriber implements Consumer {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final Function1 function;

    public PaymentDialogSubscriber(Function1 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Cases 0 and 1 and default are identical, so whatever variant was given at construction,
        // accept invokes the stored function with obj.
        switch (this.variant) {
            case 0:
                this.function.invoke(obj);
                return;
            case 1:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }
}
