/*
 * Tracks one MaxInterstitialAd. A successful load stores the ad in the slot, marks it LOADED and
 * publishes that state under adUnitId. A failed load marks the slot FAILED and tells the manager's
 * callback the ad expired. After the ad is hidden, or fails to display, it starts loading the next
 * one.
 */
package group.deny.ad.maxad

class InterstitialAdListener(
    name: String,
    private val adUnitId: String,
    private val interstitialAd: com.applovin.mediation.ads.MaxInterstitialAd,
    private val holder: AdSlot.InterstitialSlot,
    private val adManager: AdManager
) : com.applovin.mediation.MaxAdListener {

    override fun onAdLoaded(ad: com.applovin.mediation.MaxAd) {
        interstitialAd.isReady
        holder.interstitial = interstitialAd
        holder.setState(LoadingState.LOADED)
        adManager.loadingStates.onNext(Pair(adUnitId, LoadingState.LOADED))
    }

    override fun onAdLoadFailed(adUnitId: String, error: com.applovin.mediation.MaxError) {
        // The callback is optional; without one, only the state change is reported.
        adManager.callback?.onAdExpired()
        error.toString()
        holder.setState(LoadingState.FAILED)
        // Uses this.adUnitId rather than the parameter, so states stay keyed by the id the
        // listener was built with.
        adManager.loadingStates.onNext(Pair(this.adUnitId, LoadingState.FAILED))
    }

    override fun onAdDisplayed(ad: com.applovin.mediation.MaxAd) {
    }

    override fun onAdHidden(ad: com.applovin.mediation.MaxAd) {
        interstitialAd.loadAd()
    }

    override fun onAdClicked(ad: com.applovin.mediation.MaxAd) {
    }

    override fun onAdDisplayFailed(ad: com.applovin.mediation.MaxAd, error: com.applovin.mediation.MaxError) {
        adManager.callback?.onAdReady()
        interstitialAd.loadAd()
    }
}
