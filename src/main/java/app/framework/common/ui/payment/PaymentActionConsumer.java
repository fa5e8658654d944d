/*
 * Lets a Kotlin one-argument function act as an RxJava Consumer: each emitted item is passed to
 * the function, and its return value is ignored.
 */
package app.framework.common.ui.payment;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class PaymentActionConsumer implements Consumer {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final Function1 function;

    public PaymentActionConsumer(Function1 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Both branches forward obj to the one stored function, so a variant of 0, 1 or any other
        // number behaves the same.
        switch (this.variant) {
            case 0:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }
}
