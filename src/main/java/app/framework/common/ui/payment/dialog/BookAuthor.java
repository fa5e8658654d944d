/*
 * Adapts a Kotlin Function1 to an RxJava Function, so a Kotlin lambda can be passed where RxJava
 * expects one. The classId passed to the constructor picks how apply returns the lambda's result.
 */
package app.framework.common.ui.payment.dialog;

import event.Resource;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.ObservableSource;

public final class BookAuthor implements io.reactivex.functions.Function {
    public final int classId;
    public final kotlin.jvm.functions.Function1 function;

    public BookAuthor(kotlin.jvm.functions.Function1 function, int classId) {
        this.classId = classId;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // Case 0 returns the result unchecked. Case 1 rejects a null function, then casts the
        // result to Resource. Any other classId casts to ObservableSource. A result of the wrong
        // type throws ClassCastException.
        switch (this.classId) {
            case 0:
                return this.function.invoke(obj);
            case 1:
                kotlin.jvm.functions.Function1 tmp0 = this.function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (Resource) tmp0.invoke(obj);
            default:
                kotlin.jvm.functions.Function1 tmp02 = this.function;
                Intrinsics.checkNotNullParameter(tmp02, "$tmp0");
                return (ObservableSource) tmp02.invoke(obj);
        }
    }
}
