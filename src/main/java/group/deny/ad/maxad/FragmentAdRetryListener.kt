/*
 * Both the ad-ready and the ad-expired callbacks ask AdDelegateFragment to refresh the page for
 * the given ad position.
 */
package group.deny.ad.maxad

class FragmentAdRetryListener(
    private val fragment: AdDelegateFragment,
    private val adPosition: String
) : AdCallback {
    override fun onAdReady() {
        AdDelegateFragment.dispatchPageUpdate(fragment, adPosition)
    }

    override fun onAdExpired() {
        AdDelegateFragment.dispatchPageUpdate(fragment, adPosition)
    }
}
