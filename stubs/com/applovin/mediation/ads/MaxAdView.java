// Stand-in for the AppLovin MAX SDK (not served here): a banner view that never fills; loadAd
// reports a load failure to the listener and the view stays empty.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.NoFill;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

    public void setExtraParameter(String key, String value) {}

    public void loadAd() {
        MaxAdViewAdListener target = listener;
        if (target != null) NoFill.post(error -> target.onAdLoadFailed(adUnitId, error));
    }

    public void startAutoRefresh() {}

    public void stopAutoRefresh() {}

    public void destroy() {
        listener = null;
    }
}
