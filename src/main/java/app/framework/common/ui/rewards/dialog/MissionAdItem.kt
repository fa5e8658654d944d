/*
 * Custom FrameLayout row that inflates its own layout on first use and shows one AdConfig. The
 * caller assigns ad and then calls refreshViews, which reads ad.state to decide which of the claim
 * button, countdown and finished mark is visible, and how the claim button looks. The claim
 * button's clicks go to a DispatchingClickListener with code 29. adClickedListener is a public
 * slot for a click callback.
 */
package app.framework.common.ui.rewards.dialog

import app.ad.config.AdConfig
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.bookdetail.DispatchingClickListener
import com.novanovel.app.R
import app.ui.binding.MissionAdBinding

/**
 * Row for one mission ad: claim button, countdown and finished mark, chosen by the ad's state.
 */
class MissionAdItem(context: Context) : FrameLayout(context, null, 0) {
    /**
     * Must be assigned before refreshViews, which reads it throughout; otherwise the lateinit
     * access throws.
     */
    lateinit var ad: AdConfig
    /**
     * Inflated with attachToRoot false and then added by hand, so the layout joins this
     * FrameLayout exactly once, on the first binding access.
     */
    private val binding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_mission_ad, this, false).apply {
            addView(this)
        }.let { MissionAdBinding.bind(it) }
    }

    var adClickedListener: ((AdConfig) -> Unit)? = null

    fun refreshViews() = binding.run {
        missionAdButtonCompleteView.text = context.getString(R.string.claim)
        missionAdDescView.text = context.resources.getString(R.string.purchase_sku_caption_short_unit, ad.reward)
        // States 1 and 5 show the button, 2 shows the countdown and 3 shows the finished mark; any
        // other state shows none of the three.
        missionAdButtonCompleteView.visibility = if (ad.state == 1 || ad.state == 5) View.VISIBLE else View.GONE
        missionAdTimingView.visibility = if (ad.state == 2) View.VISIBLE else View.GONE
        missionAdFinishView.visibility = if (ad.state == 3) View.VISIBLE else View.GONE
        // Drops a listener left from an earlier refresh, so a reused row that is not in state 2 is
        // not changed when an old timer ends.
        missionAdTimingView.setOnTimerFinishListener(null)

        when (ad.state) {
            // claimable now
            1 -> {
                missionAdButtonCompleteView.setBackgroundResource(R.drawable.button_mission_ad_claim)
            }
            // waiting: show the countdown, then the claim button
            2 -> {
                // When the countdown ends, the enabled claim button replaces the timer.
                missionAdTimingView.setOnTimerFinishListener {
                    missionAdButtonCompleteView.visibility = View.VISIBLE
                    missionAdButtonCompleteView.setBackgroundResource(R.drawable.button_mission_ad_claim)
                    missionAdTimingView.visibility = View.GONE
                }
                missionAdTimingView.setTimePatterIsMinAndSecond(true)
                missionAdTimingView.setTimePattern("%1\$02d:%2\$02d")
                // timer is in milliseconds and integer division drops the fraction, e.g. 90500
                // becomes 90.
                missionAdTimingView.setLimitDuring(ad.timer / 1000)
                missionAdTimingView.start()
            }
            else -> {
                missionAdButtonCompleteView.setBackgroundResource(R.drawable.button_mission_ad_claim_no_click)
            }
        }
        missionAdButtonCompleteView.setOnClickListener(DispatchingClickListener(this@MissionAdItem, 29))
    }
}
