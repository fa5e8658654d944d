/*
 * Holds banners and two callbacks for a banner carousel without text; its layout is inflated and
 * attached on the first access of binding.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.novanovel.app.R
import app.ui.binding.HomeRecommendBannerBinding2
import app.model.StoreRecommendBanner

class HomeBannerItemWithoutText(context: android.content.Context) : FrameLayout(context) {
    private val binding by lazy {
        val v = LayoutInflater.from(context).inflate(R.layout.home_recommend_banner_without_text, this, false)
        addView(v)
        return@lazy HomeRecommendBannerBinding2.bind(v)
    }

    lateinit var banners: List<StoreRecommendBanner>

    var listener: ((Int, StoreRecommendBanner) -> Unit)? = null
    var visibleChangeListener: ((StoreRecommendBanner, Int, Boolean) -> Unit)? = null

    /**
     * Reads the index the banner view currently shows; accessing it inflates the layout if needed.
     */
    private val currentBannerPosition: Int get() = binding.homeRecommendBanner.currentIndex

}
