// Stand-in for the Tapjoy offerwall SDK (not served here): an offerwall placement that never has
// content; requestContent reports a failure to the listener.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() { return name; }

    public void requestContent() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onRequestFailure(this, new TJError(0, "no offerwall is served here")));
        }
    }

    public boolean isContentAvailable() { return false; }

    public boolean isContentReady() { return false; }

    /** There is never content, so nothing shows. */
    public void showContent() {}
}
