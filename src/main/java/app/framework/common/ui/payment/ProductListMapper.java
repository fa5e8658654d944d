package app.framework.common.ui.payment;

import cb.i_2;
import pb.l_2;

public final class ProductListMapper implements i_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final l_2 function;

    public ProductListMapper(l_2 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // Only variant 0 goes through the product-list fetch step. Variants 1, 2 and any other
        // value return the function's result directly.
        switch (this.variant) {
            case 0:
                return PaymentViewModel$fetchProductList$1.apply(this.function, obj);
            case 1:
                return this.function.invoke(obj);
            case 2:
                return this.function.invoke(obj);
            default:
                return this.function.invoke(obj);
        }
    }
}
