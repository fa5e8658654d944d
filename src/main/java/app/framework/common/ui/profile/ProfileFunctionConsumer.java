/*
 * Rx consumer that hands each received item to the stored Kotlin function and discards the
 * function's return value.
 */
package app.framework.common.ui.profile;

import kotlin.jvm.functions.Function1;

public final class ProfileFunctionConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Function1 function;

    public ProfileFunctionConsumer(Function1 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }

    @Override // cb.g_2
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }
}
