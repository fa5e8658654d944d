package app.util;

import io.reactivex.Observable;

import java.util.Objects;

/** Outlined sequence: a subject handed out as a plain Observable. */
public final class g_2 {
    private g_2() {
    }

    public static <T> Observable<T> a(Observable<T> subject, Object same) {
        Objects.requireNonNull(same);
        return subject.hide();
    }

    public static <T> Observable<T> b(Observable<T> subject, Object same) {
        Objects.requireNonNull(same);
        return subject.hide();
    }
}
