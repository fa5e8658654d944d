/*
 * Lets a Kotlin one-argument function be used as an RxJava Consumer for the payment fragment's
 * streams; each item goes to the function, and its result is dropped.
 */
package app.framework.common.ui.payment;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class PaymentFragmentConsumer implements Consumer {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final Function1 function;

    public PaymentFragmentConsumer(Function1 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Cases 0 and 1 and default all make the same call; for example, variant 5 falls to
        // default and still runs function.invoke(obj).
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
