/*
 * Stateless Rx Function, shared through INSTANCE, that wraps an incoming Throwable in a Resource
 * carrying a LoadState.Error. The class also holds a static helper that checks four values against
 * their names.
 */
package app.framework.common.ui.reader;

import kotlin.jvm.internal.Intrinsics;

public final class ThrowableMapper implements io.reactivex.functions.Function {

    public static final ThrowableMapper INSTANCE = new ThrowableMapper();

    // Null checks for four value/name pairs at once.
    public static void checkNotNullParameters(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
        // The checks run in order, so the first null value stops the rest, and its paired name is
        // the one reported in the exception.
        Intrinsics.checkNotNullParameter(str, str2);
        Intrinsics.checkNotNullParameter(str3, str4);
        Intrinsics.checkNotNullParameter(str5, str6);
        Intrinsics.checkNotNullParameter(str7, str8);
    }

    @Override
    public Object apply(Object obj) {
        // The input must be a Throwable, or the cast fails before any Resource is built.
        return new event.Resource<>(new event.LoadState.Error((Throwable) obj));
    }
}
