/*
 * Wraps a Kotlin one-argument function so it can serve as an RxJava Consumer; accept hands each
 * incoming item to that function and discards whatever it returns.
 */
package app.framework.common.ui.message;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class MessageConsumer implements Consumer {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final Function1 function;

    public MessageConsumer(Function1 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Case 0 and default make the same call, so any variant value gives the same result; an
        // exception from the function goes back to the RxJava caller.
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
