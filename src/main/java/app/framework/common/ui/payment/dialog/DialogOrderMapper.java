/*
 * Wraps a Kotlin one-argument function as an RxJava Function for the dialog's order streams; the
 * value the function returns becomes the next item emitted downstream.
 */
package app.framework.common.ui.payment.dialog;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class DialogOrderMapper implements Function {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final Function1 function;

    public DialogOrderMapper(Function1 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // Cases 0 to 2 and default all return function.invoke(obj); variant 4, for example, takes
        // default with the same result.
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
