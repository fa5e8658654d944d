// Stand-in for the AppLovin MAX SDK (not served here): an interstitial that never fills; loadAd
// reports a load failure to the listener.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.NoFill;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public void setExtraParameter(String key, String value) {}

    public void loadAd() {
        MaxAdListener target = listener;
        if (target != null) NoFill.post(error -> target.onAdLoadFailed(adUnitId, error));
    }

    public boolean isReady() { return false; }

    /** Nothing is ready, so nothing shows. */
    public void showAd() {}
}
