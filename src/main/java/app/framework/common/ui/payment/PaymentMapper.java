/*
 * Wraps a Kotlin one-argument function so that one object can be given to RxJava either as a
 * mapping Function or as a Consumer. apply passes the function's return value downstream, and
 * accept runs the function only for its effects and ignores the value.
 */
package app.framework.common.ui.payment;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class PaymentMapper implements Function, Consumer {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final Function1 function;

    public PaymentMapper(Function1 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public void accept(Object obj) {
        // Variants 0, 1 and 2 and the default branch make the same call, so a variant of 3 or more
        // behaves just like 0.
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
        // Only cases 0 and 1 are listed, and default handles the rest, so variant 2 also returns
        // function.invoke(obj).
        switch (this.variant) {
            case 0:
                return this.function.invoke(obj);
            case 1:
                return this.function.invoke(obj);
            default:
                return this.function.invoke(obj);
        }
    }
}
