/*
 * A FrameLayout that holds a banner MaxAdView, a MaxRewardedAd, or both. destroy releases the
 * banner and clears the children. Equality and hashing combine the rewarded ad, its current
 * readiness and the banner, so two views compare equal only while their ads agree on readiness
 * too.
 */
package group.deny.ad.maxad

import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxRewardedAd

class MaxAdCustomView(context: Context) : FrameLayout(context) {
    var rewardedAd: MaxRewardedAd? = null

    var adView: MaxAdView? = null

    fun destroy() {
        adView?.destroy()
        removeAllViews()
    }

    fun startAutoRefresh() {
        // Does nothing when no banner is set.
        adView?.run {
            startAutoRefresh()
            toString()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MaxAdCustomView

        if (rewardedAd != other.rewardedAd) return false
        if (isRewardedAdReady() != other.isRewardedAdReady()) return false
        if (adView != other.adView) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rewardedAd?.hashCode() ?: 0
        result = 31 * result + isRewardedAdReady().hashCode()
        result = 31 * result + (adView?.hashCode() ?: 0)
        return result
    }

    /**
     * Shows the rewarded ad when one is set and ready; false when there is nothing to show.
     */
    fun show(): Boolean {
        val ad = rewardedAd?.takeIf { it.isReady } ?: return false
        ad.showAd()
        return true
    }

    /**
     * A view with no rewarded ad counts as not ready.
     */
    fun isRewardedAdReady() = rewardedAd?.isReady ?: false
}
