/*
 * Shows a carousel of banners and reports clicks and visibility changes. bindBanners wraps banners
 * in BannerItem and passes them to the banner view, wiring item clicks to listener and indicator
 * changes to visibleChangeListener. onScrollStateChanged records the latest state and, for states
 * 5 and 6, reports the banner at the current index as visible or not. banners must be assigned
 * before either call.
 */
package app.framework.common.ui.home.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.widgets.RecommendBannerView
import com.novanovel.app.R
import app.ui.binding.HomeRecommendBannerBinding
import java.util.Objects
import app.model.StoreRecommendBanner

@SuppressLint("ViewConstructor")
class HomeBannerItem(context: Context) : FrameLayout(context, null, 0) {

    lateinit var banners: List<StoreRecommendBanner>

    private val binding by lazy {
        val v = LayoutInflater.from(context).inflate(R.layout.home_recommend_banner, this, false)
        addView(v)
        return@lazy HomeRecommendBannerBinding.bind(v)
    }

    var listener: ((Int, StoreRecommendBanner) -> Unit)? = null
    var visibleChangeListener: ((StoreRecommendBanner, Int, Boolean) -> Unit)? = null

    /**
     * Starts at 6, the value that onScrollStateChanged reports as not visible.
     */
    var scrollState: Int = 6

    fun onScrollStateChanged(newState: Int) {
        // Values outside 3 to 6 are ignored and leave scrollState unchanged; for example 5 then 6
        // reports the current banner with true, then with false.
        when (newState) {
            3 -> {
                // Reading binding.root makes sure the layout is inflated before the state is
                // stored.
                Objects.toString(binding.root)
                this.scrollState = newState
            }
            4 -> {
                Objects.toString(binding.root)
                this.scrollState = newState
            }
            5 -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(banners[currentBannerPosition], currentBannerPosition, true)
                this.scrollState = newState
            }
            6 -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(banners[currentBannerPosition], currentBannerPosition, false)
                this.scrollState = newState
            }
        }
    }

    private val currentBannerPosition
        get() = binding.homeRecommendBanner.currentIndex

    fun bindBanners() {
        // Both receive a drawable resource id, so a loading or failed image shows the banner
        // placeholder.
        binding.homeRecommendBanner.adapter.placeholderColor = R.drawable.banner_placeholder
        binding.homeRecommendBanner.adapter.errorColor = R.drawable.banner_placeholder
        binding.homeRecommendBanner.setData(banners.map { BannerItem(it) })
        binding.homeRecommendBanner.setOnItemClickListener { position -> listener?.invoke(position, banners[position]) }
        // Positions outside banners are dropped, so they never reach visibleChangeListener.
        binding.homeRecommendBanner.setOnIndicatorPositionChangedListener { position ->
            if (position !in banners.indices) return@setOnIndicatorPositionChangedListener
            visibleChangeListener?.invoke(banners[position], position, true)
        }
    }

    // Touching the binding inflates the banner layout if it is not inflated yet.
    fun dumpState() {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    /**
     * Exposes a banner's img as id, its title as name and the banner itself as the item.
     */
    inner class BannerItem(private val banner: StoreRecommendBanner) : RecommendBannerView.BannerItem<Any> {
        override fun getId(): String? =
            banner.img
        override fun getName(): String? =
            banner.title
        override fun getItem(): Any =
            banner

    }

    companion object {
        const val DEFAULT_BANNER_STATE = 0
    }
}
