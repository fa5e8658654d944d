/*
 * Reports a native ad's load outcome. The base listener runs first; then the slot's state is set,
 * with the loaded MaxAd also stored on success, and the state is published to
 * AdManager.loadingStates under this listener's position.
 */
package group.deny.ad.maxad

import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView

class NativeAdListener(
    private val position: String,
    private val holder: AdSlot.NativeAdSlot,
    private val adManager: AdManager
) : MaxNativeAdListener() {

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: com.applovin.mediation.MaxAd) {
        super.onNativeAdLoaded(nativeAdView, ad)
        holder.setState(LoadingState.LOADED)
        holder.ad = ad
        adManager.loadingStates.onNext(Pair(position, LoadingState.LOADED))
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: com.applovin.mediation.MaxError) {
        super.onNativeAdLoadFailed(adUnitId, error)
        error.toString()
        holder.setState(LoadingState.FAILED)
        adManager.loadingStates.onNext(Pair(position, LoadingState.FAILED))
    }
}
