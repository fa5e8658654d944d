/*
 * Lets one Kotlin one-argument function be passed to RxJava either as a Function or as a Consumer
 * in the payment dialog. apply returns the function's result to the stream, while accept calls it
 * only for its effects and ignores the value.
 */
package app.framework.common.ui.payment.dialog;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class DialogProductListMapper implements Function, Consumer {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final Function1 function;

    public DialogProductListMapper(Function1 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public void accept(Object obj) {
        // accept lists cases 0 and 1 plus default, and all three forward obj to the stored
        // function.
        switch (this.variant) {
            case 0:
                this.function.invoke(obj);
                return;
            case 1:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // apply lists cases 0 to 3 plus default, more than accept does, yet each branch returns
        // the same function.invoke(obj), so the variant never changes the mapped value.
        switch (this.variant) {
            case 0:
                return this.function.invoke(obj);
            case 1:
                return this.function.invoke(obj);
            case 2:
                return this.function.invoke(obj);
            case 3:
                return this.function.invoke(obj);
            default:
                return this.function.invoke(obj);
        }
    }
}
