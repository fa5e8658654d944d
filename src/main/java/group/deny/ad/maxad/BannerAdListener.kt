/*
 * Listens to one MaxAdView banner and mirrors its load outcome in two places: the slot holder's
 * state and the AdManager's loadingStates stream, tagged with this listener's position. On a
 * successful load the banner becomes the only child of the holder's custom view. Display, click,
 * expand and collapse events are ignored.
 */
package group.deny.ad.maxad

class BannerAdListener(
    private val holder: AdSlot.LegacyCustomViewSlot,
    private val adView: com.applovin.mediation.ads.MaxAdView,
    private val adManager: AdManager,
    private val position: String
) : com.applovin.mediation.MaxAdViewAdListener {

    override fun onAdLoaded(ad: com.applovin.mediation.MaxAd) {
        holder.customView.apply {
            this.adView = this@BannerAdListener.adView
            // Clearing the children first keeps the custom view holding just this banner and not
            // an earlier one.
            removeAllViews()
            addView(this@BannerAdListener.adView)
        }
        holder.setState(LoadingState.LOADED)
        adManager.loadingStates.onNext(Pair(position, LoadingState.LOADED))
    }

    override fun onAdLoadFailed(adUnitId: String, error: com.applovin.mediation.MaxError) {
        error.toString()
        holder.setState(LoadingState.FAILED)
        adManager.loadingStates.onNext(Pair(position, LoadingState.FAILED))
    }

    override fun onAdDisplayed(ad: com.applovin.mediation.MaxAd) {
    }

    override fun onAdHidden(ad: com.applovin.mediation.MaxAd) {
    }

    override fun onAdClicked(ad: com.applovin.mediation.MaxAd) {
    }

    override fun onAdCollapsed(ad: com.applovin.mediation.MaxAd) {

    }

    override fun onAdDisplayFailed(ad: com.applovin.mediation.MaxAd, error: com.applovin.mediation.MaxError) {
    }

    override fun onAdExpanded(ad: com.applovin.mediation.MaxAd) {

    }
}
