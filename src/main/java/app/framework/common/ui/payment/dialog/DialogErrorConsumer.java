/*
 * Lets a Kotlin one-argument function act as an RxJava Consumer for dialog error handling; accept
 * forwards the item and discards the function's result.
 */
package app.framework.common.ui.payment.dialog;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class DialogErrorConsumer implements Consumer {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final Function1 function;

    public DialogErrorConsumer(Function1 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Case 0 and default are identical, so any variant value runs the stored function once
        // with obj.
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
