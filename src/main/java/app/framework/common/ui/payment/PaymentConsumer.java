package app.framework.common.ui.payment;

import cb.g_2;
import pb.l_2;

public final class PaymentConsumer implements g_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final l_2 function;

    public PaymentConsumer(l_2 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Both branches call the function with the same argument, so every variant value behaves
        // the same.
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
