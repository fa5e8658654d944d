/*
 * Adapts a Kotlin one-argument function to an RxJava Function; apply returns whatever the function
 * produces for the incoming item.
 */
package app.framework.common.ui.payment.dialog;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class DialogFirstProductsMapper implements Function {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final Function1 function;

    public DialogFirstProductsMapper(Function1 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // Both branches return the same function's result, so a variant of 0 and a variant of 1
        // give the same output.
        switch (this.variant) {
            case 0:
                return this.function.invoke(obj);
            default:
                return this.function.invoke(obj);
        }
    }
}
