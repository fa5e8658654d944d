// Stand-in for the Tapjoy offerwall SDK (not served here): there is no offerwall server, so
// connecting reports a failure, isConnected() stays false and placements never get content.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Hashtable;

public final class Tapjoy {
    private Tapjoy() {}

    public static void setDebugEnabled(boolean enabled) {}

    public static void setActivity(Activity activity) {}

    /** Reports the connect failure on the main thread. */
    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onConnectFailure);
        return false;
    }

    public static boolean isConnected() {
        return false;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }
}
