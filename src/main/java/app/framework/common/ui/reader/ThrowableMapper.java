package app.framework.common.ui.reader;

/**
 * Shared stateless mapper. apply needs a Throwable and hands it to
 * RewardsViewModel$addAction$disposable$1.b; any other input throws ClassCastException.
 */
public final class ThrowableMapper implements io.reactivex.functions.Function {

    public static final ThrowableMapper INSTANCE = new ThrowableMapper();

    // Null checks for four value/name pairs at once.
    public static void checkNotNullParameters(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
        kotlinx.coroutines.d0_2.k(str, str2);
        kotlinx.coroutines.d0_2.k(str3, str4);
        kotlinx.coroutines.d0_2.k(str5, str6);
        kotlinx.coroutines.d0_2.k(str7, str8);
    }

    @Override
    public Object apply(Object obj) {
        return new event.Resource<>(new event.LoadState.Error((Throwable) obj));
    }
}
