/*
 * Hosts prebuilt banner ad views. After adView is set, refreshAds empties the container, moves
 * each ad view into it and reveals the root frame. It then makes the close button call listener.
 * The same ad view objects can be moved here from another parent on each refresh.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.novanovel.app.R
import app.ui.binding.AdBinding
import group.deny.ad.maxad.MaxAdCustomView

class MissionBannerAdItem(
    context: Context
) : FrameLayout(context, null, DEFAULT_STYLE) {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    private val binding: AdBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.ad_banner_container, this, false)
        addView(view)
        AdBinding.bind(view)
    }

    lateinit var adView: List<MaxAdCustomView>

    var listener: (() -> Unit)? = null

    fun refreshAds() {
        // Clearing first stops a repeated refresh from adding the same views twice.
        binding.adContainer.removeAllViews()
        for (view in adView) {
            // Detach the ad view from its previous parent before adding it here
            if (view.parent != null && view.parent is ViewGroup) {
                (view.parent as ViewGroup).removeAllViews()
            }
            binding.adContainer.addView(view)
            // The frame is revealed only when at least one view is added. With an empty list, its
            // visibility stays as it was.
            binding.rootFrame.isVisible = true
        }
        binding.adClose.setOnClickListener { listener?.invoke() }
    }
}
