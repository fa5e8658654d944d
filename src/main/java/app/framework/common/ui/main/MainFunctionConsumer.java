/*
 * Adapter that lets one Kotlin Function1 act as both an RxJava Consumer and an RxJava Function.
 * Both methods null-check the callback through Intrinsics before calling it. accept discards the
 * callback's result, while apply returns it to the stream.
 */
package app.framework.common.ui.main;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;



import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class MainFunctionConsumer implements Function, Consumer {
    public final Function1 callback;

    public MainFunctionConsumer(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public void accept(Object p0) {
        Function1 function1 = this.callback;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(p0);
    }

    @Override
    public Object apply(Object p0) {
        Function1 function1 = this.callback;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return function1.invoke(p0);

    }

}
