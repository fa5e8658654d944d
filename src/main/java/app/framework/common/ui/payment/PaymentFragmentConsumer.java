package app.framework.common.ui.payment;

import cb.g_2;
import pb.l_2;

public final class PaymentFragmentConsumer implements g_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final l_2 function;

    public PaymentFragmentConsumer(l_2 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Only variant 0 goes through the fragment's first subscribe handler. Variant 1 and every
        // other value call the function directly.
        switch (this.variant) {
            case 0:
                PaymentFragment$ensureSubscribe$1.accept(this.function, obj);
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
