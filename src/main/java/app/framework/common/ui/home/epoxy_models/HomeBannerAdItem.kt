/*
 * Hosts a list of ad views in one container and shows the frame once ads are added; the close
 * button calls listener.
 */
package app.framework.common.ui.home.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.novanovel.app.R
import app.ui.binding.AdBinding
import group.deny.ad.maxad.MaxAdCustomView

@SuppressLint("ViewConstructor")
class HomeBannerAdItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val v = LayoutInflater.from(context).inflate(R.layout.ad_banner_container, this, false)
        addView(v)
        return@lazy AdBinding.bind(v)
    }

    lateinit var adView: List<MaxAdCustomView>

    var listener: (() -> Unit)? = null

    /**
     * Each ad is first taken out of its current parent by clearing that parent, which also drops
     * any other child it holds. rootFrame becomes visible only if adView has at least one entry,
     * and adView must be assigned before this call.
     */
    fun refreshAds() {
        binding.adContainer.removeAllViews()
        for (ad in adView) {
            if (ad.parent != null && ad.parent is ViewGroup) {
                (ad.parent as ViewGroup).removeAllViews()
            }
            binding.adContainer.addView(ad)
            binding.rootFrame.visibility = View.VISIBLE
        }

        binding.adClose.setOnClickListener {
            listener?.invoke()
        }
    }

    companion object {
        const val DEFAULT_AD_STATE = 0
    }
}
