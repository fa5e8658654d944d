/*
 * Shows an ad-rewards row. The caller sets list, and optionally listener, then calls
 * refreshRewards. That call inflates the layout on first use, writes the summed voucher amount
 * into the title and makes the claim view pass the whole list back through listener. Calling
 * refreshRewards before list is set throws, because list is lateinit.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ad.config.AdConfig
import com.novanovel.app.R
import app.ui.binding.MissionDailyItemBinding

class MissionAdsGroupItem(
    context: Context
) : FrameLayout(context, null, DEFAULT_STYLE) {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * The layout is inflated and attached only on first access, so the row stays empty until
     * refreshRewards runs.
     */
    private val binding: MissionDailyItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_mission_ad_layout, this, false)
        addView(view)
        MissionDailyItemBinding.bind(view)
    }

    var listener: ((List<AdConfig>) -> Unit)? = null

    lateinit var list: List<AdConfig>

    fun refreshRewards() {
        // Sum the rewards of the ads whose showNum is not zero
        val voucher = list.filter { it.showNum != 0 }.sumBy { it.reward }
        binding.missionDailyName.text = context.getString(R.string.watch_ads_to_get_vouchers_nl, voucher)
        // listener is read at click time, so it can be set or replaced after the refresh.
        binding.missionPointStoreView.setOnClickListener { listener?.invoke(list) }
        binding.missionPointStore.text = context.getString(R.string.mission_daily_claim_now)
    }
}
