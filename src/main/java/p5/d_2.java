package p5;

import android.view.View;

import com.elritix.common.exception.ResolvedErrorException;
import com.elritix.common.transform.ExceptionTransform;
import com.jakewharton.rxbinding3.view.RxView;

import java.util.Calendar;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;
import kotlin.Unit;

/** Static bucket: RxBinding's clicks, RxJava's throwIfFatal, the app's error resolution and day check. */
public final class d_2 {
    private d_2() {
    }

    public static Observable<Unit> f(View view) {
        return RxView.clicks(view);
    }

    public static void C(Throwable error) {
        Exceptions.throwIfFatal(error);
    }

    /** The app's coded error (code, desc) for any failure. */
    public static ResolvedErrorException B(Throwable error) {
        return ExceptionTransform.INSTANCE.resolveError(error);
    }

    /** Whether both times (epoch millis) fall on the same calendar day in the default time zone. */
    public static boolean t(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
