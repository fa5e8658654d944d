/*
 * Reacts to the lifecycle of a rewarded ad for one ad position.
 */
package group.deny.ad.maxad

class RewardAdHandler(
    private val fragment: AdDelegateFragment,
    private val adPosition: String,
    private val callback: ((pageId: Int, versionId: Int) -> Unit)?
) : AdEventListener2 {
    /**
     * On close, records the show and then requests the reward using the position's pageId and
     * versionId, each 0 when no config exists. A supplied callback receives those ids in place of
     * the ViewModel request.
     */
    override fun onAdHidden() {
        fragment.decrementAdConfigShowNum(adPosition)
        adPosition.length
        if (callback == null) {
            fragment.viewModel.getRewardByAd(
                fragment.adManager.getAdConfig(adPosition)?.pageId ?: 0,
                fragment.adManager.getAdConfig(adPosition)?.versionId ?: 0
            )
        } else {
            callback.invoke(
                fragment.adManager.getAdConfig(adPosition)?.pageId ?: 0,
                fragment.adManager.getAdConfig(adPosition)?.versionId ?: 0
            )
        }
    }

    /**
     * Showing the ad refreshes the page for this position.
     */
    override fun onAdShown() {
        AdDelegateFragment.dispatchPageUpdate(fragment, adPosition)
    }

    override fun onAdClicked() {
    }
}
