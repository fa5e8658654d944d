package app.framework.common.ui.payment;

import cb.g_2;
import cb.i_2;
import pb.l_2;

/**
 * Acts as both consumer and mapper. Only apply depends on the variant, because all accept branches
 * are identical.
 */
public final class PaymentMapper implements i_2, g_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final l_2 function;

    public PaymentMapper(l_2 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public void accept(Object obj) {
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
            default:
                this.function.invoke(obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Variant 0 maps through the complete-order step. Variant 1 and any higher value return
        // the function's result unchanged.
        switch (this.variant) {
            case 0:
                return PaymentViewModel$completeOrderAction$disposable$1.apply(this.function, obj);
            case 1:
                return this.function.invoke(obj);
            default:
                return this.function.invoke(obj);
        }
    }
}
