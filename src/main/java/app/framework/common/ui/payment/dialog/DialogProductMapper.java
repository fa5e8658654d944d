/*
 * Lets one Kotlin function act as an RxJava Consumer or Function with no variant switch; accept
 * drops the function's result, and apply returns it.
 */
package app.framework.common.ui.payment.dialog;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class DialogProductMapper implements Function, Consumer {
    public final Function1 function;

    public DialogProductMapper(Function1 function1) {
        this.function = function1;
    }

    @Override
    public void accept(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
