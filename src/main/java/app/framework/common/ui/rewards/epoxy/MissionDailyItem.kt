/*
 * Renders one daily task row from a BenefitItem. After daily is set, refreshDaily loads the icon
 * and writes the name and reward text. It then switches on statusCode to show either a progress
 * bar with a hint or a labelled button, and makes the button call dailyListener. The button is
 * enabled again at the start of each refresh, so a disabled state from an earlier already_received
 * item does not carry over to the next one.
 */
package app.framework.common.ui.rewards.epoxy

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.MissionDailyBinding
import app.model.BenefitItem

class MissionDailyItem(
    context: Context
) : FrameLayout(context, null, DEFAULT_STYLE) {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    private val binding: MissionDailyBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_mission_daily_layout, this, false)
        addView(view)
        MissionDailyBinding.bind(view)
    }

    var dailyListener: ((BenefitItem) -> Unit)? = null

    lateinit var daily: BenefitItem

    @SuppressLint("SetTextI18n")
    fun refreshDaily() {
        // Passing the view to Glide ties the request to that view's lifecycle. The placeholder and
        // error image both use the same gray color.
        Glide.with(binding.missionDailyIcon)
            .asBitmap().load(daily.icon)
            .placeholder(R.color.color_999999)
            .error(R.color.color_999999)
            .into(binding.missionDailyIcon)
        binding.missionDailyName.text = daily.taskName
        // Example: a rewardValue of 20 with unit coins gives "+20 coins".
        binding.missionDailyDesc.text = StringBuilder().append('+').append(daily.rewardValue).append(' ').append(daily.unit).toString()
        binding.missionDailyButton.isEnabled = true
        // Any other statusCode leaves the progress and button-text views as an earlier refresh
        // left them. Only the button's enabled state is reset.
        when (daily.statusCode) {
            "already_received" -> {
                binding.missionDailyButton.isEnabled = false
                binding.missionDailyProgress.isGone = true
                binding.missionDailyProgressHint.isGone = true
                binding.missionDailyButtonText.isVisible = true
                binding.missionDailyButtonText.setBackgroundResource(R.drawable.button_mission_daily_finish)
                binding.missionDailyButtonText.setText(R.string.mission_daily_finished)
            }
            "hang_in_the_air" -> {
                // A positive max means the goal can be counted, so a progress bar is shown. For
                // example, progress 3, max 5 and progressUnit chapters give the hint "3/5
                // chapters". Otherwise the "complete" button text is shown.
                if (daily.max > 0) {
                    binding.missionDailyProgress.isVisible = true
                    binding.missionDailyProgressHint.isVisible = true
                    binding.missionDailyProgress.max = daily.max
                    binding.missionDailyProgress.progress = daily.progress
                    binding.missionDailyButtonText.isGone = true
                    binding.missionDailyProgressHint.text = "${daily.progress}/${daily.max} ${daily.progressUnit}"
                } else {
                    binding.missionDailyProgress.isGone = true
                    binding.missionDailyProgressHint.isGone = true
                    binding.missionDailyButtonText.isVisible = true
                    binding.missionDailyButtonText.setBackgroundResource(R.drawable.button_mission_daily_complete)
                    binding.missionDailyButtonText.setText(R.string.mission_daily_complete)
                }
            }
            "receive" -> {
                binding.missionDailyProgress.isGone = true
                binding.missionDailyProgressHint.isGone = true
                binding.missionDailyButtonText.isVisible = true
                binding.missionDailyButtonText.setBackgroundResource(R.drawable.button_mission_daily_claim)
                binding.missionDailyButtonText.setText(R.string.mission_daily_claim)
            }
        }
        // While the button is disabled for already_received, taps never reach this listener.
        binding.missionDailyButton.setOnClickListener { dailyListener?.invoke(daily) }
    }
}
