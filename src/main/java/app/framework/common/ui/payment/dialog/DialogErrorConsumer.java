package app.framework.common.ui.payment.dialog;

import cb.g_2;
import pb.l_2;

public final class DialogErrorConsumer implements g_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final l_2 function;

    public DialogErrorConsumer(l_2 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Both branches pass the item to the function, so the variant has no effect on the
        // outcome.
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
