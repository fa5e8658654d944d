package app.framework.common.ui.payment.dialog;

import cb.g_2;
import pb.l_2;

public final class PaymentDialogSubscriber implements g_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final l_2 function;

    public PaymentDialogSubscriber(l_2 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Variant 0 uses the dialog fragment's second subscribe handler. All other values,
        // including negatives, call the function directly with the item.
        switch (this.variant) {
            case 0:
                PaymentDialogFragment$ensureSubscribe$2.accept(this.function, obj);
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
