/*
 * Adapts a Kotlin Function1 to an RxJava Consumer so it can subscribe to a stream. Both switch
 * branches pass the emitted value to the function in the same way, and the function's result is
 * dropped.
 */
package app.framework.common.ui.home;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class HomeConsumer implements Consumer {

    public final int kind;
    public final Function1 function;

    @Override
    public final void accept(Object p0) {
        switch (this.kind) {
            case 0: {
                this.function.invoke(p0);

                return;
            }
            default: {
                this.function.invoke(p0);
                return;
            }
        }
    }

    public HomeConsumer(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
