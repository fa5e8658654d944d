// Stand-in for the AppLovin MAX SDK (not served here): a rewarded ad that never fills; loadAd
// reports a load failure to the listener, so no reward is given.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.NoFill;
import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private final String adUnitId;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** One instance per ad unit. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) { this.listener = listener; }

    public void loadAd() {
        MaxRewardedAdListener target = listener;
        if (target != null) NoFill.post(error -> target.onAdLoadFailed(adUnitId, error));
    }

    public boolean isReady() { return false; }

    /** Nothing is ready, so nothing shows. */
    public void showAd() {}
}
