// Stand-in for the AppLovin MAX SDK (not served here): a native ad loader that never fills;
// loadAd reports a load failure to the listener.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.NoFill;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void loadAd() {
        MaxNativeAdListener target = listener;
        if (target != null) NoFill.post(error -> target.onNativeAdLoadFailed(adUnitId, error));
    }

    /** No ad is ever loaded, so there is nothing to put in the view. */
    public boolean render(MaxNativeAdView view, MaxAd ad) { return false; }

    public void destroy(MaxAd ad) {}
}
