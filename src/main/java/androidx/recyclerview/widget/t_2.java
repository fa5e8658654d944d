package androidx.recyclerview.widget;

import com.elritix.common.transform.ExceptionTransform;

import kotlin.jvm.internal.Intrinsics;

/** Outlined sequence: the app error description of a failure. */
public final class t_2 {
    private t_2() {
    }

    public static String d(Throwable error, String name) {
        String desc = ExceptionTransform.INSTANCE.resolveError(error).getDesc();
        Intrinsics.checkNotNullExpressionValue(desc, name);
        return desc;
    }
}
