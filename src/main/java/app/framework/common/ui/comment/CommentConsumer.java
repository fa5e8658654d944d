/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer, so that the function can be passed
 * wherever Rx expects a callback.
 */
package app.framework.common.ui.comment;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a function to a g_2 consumer. Every kind passes the item straight to the function.
 */
public final class CommentConsumer implements Consumer {

    /**
     * Called once for each accepted item; its return value is discarded.
     */
    public final Function1 function;
    public final int kind;

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                this.function.invoke(object);
                return;
            }
            case 1: {
                this.function.invoke(object);
                return;
            }
            case 2: {
                this.function.invoke(object);
                return;
            }
            default: {
                this.function.invoke(object);
                return;
            }
        }
    }

    /**
     * The kind is stored as given, without a range check; any int value is accepted.
     */
    public CommentConsumer(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
