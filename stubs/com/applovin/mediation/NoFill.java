// Stand-in for the AppLovin MAX SDK (not served here): the no-fill answer every load gets, posted
// to the main thread as the SDK's callbacks are.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class NoFill implements MaxError {
    public static final int NO_FILL = 204;

    private NoFill() {}

    @Override
    public String toString() { return "MaxError{code=" + NO_FILL + ", message=No fill}"; }

    /** Runs report on the main thread with the no-fill error. */
    public static void post(Report report) {
        new Handler(Looper.getMainLooper()).post(() -> report.with(new NoFill()));
    }

    public interface Report {
        void with(MaxError error);
    }
}
