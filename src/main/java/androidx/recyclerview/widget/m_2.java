package androidx.recyclerview.widget;

import com.elritix.common.transform.ExceptionTransform;

import kotlin.jvm.internal.Intrinsics;

/** Outlined sequence: the app error code of a failure. */
public final class m_2 {
    private m_2() {
    }

    public static int a(Throwable error, String name, Throwable same) {
        Intrinsics.checkNotNullParameter(error, name);
        return ExceptionTransform.INSTANCE.resolveError(same).getCode();
    }
}
