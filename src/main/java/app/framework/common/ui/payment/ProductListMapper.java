/*
 * Adapts a Kotlin one-argument function to an RxJava Function, so apply returns the function's
 * result for each incoming item and the stream carries that value onward.
 */
package app.framework.common.ui.payment;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class ProductListMapper implements Function {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final Function1 function;

    public ProductListMapper(Function1 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // Cases 0 to 2 and default all return the same function's result; for example, variant 3
        // takes the default branch and gets the identical value.
        switch (this.variant) {
            case 0:
                return this.function.invoke(obj);
            case 1:
                return this.function.invoke(obj);
            case 2:
                return this.function.invoke(obj);
            default:
                return this.function.invoke(obj);
        }
    }
}
