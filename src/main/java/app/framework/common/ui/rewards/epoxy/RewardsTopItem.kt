/*
 * Builds the rewards header from a triple of user, badge and sign-in data. bindData fills the
 * coin, voucher and gem balances and the check-in and task dots and descriptions, then wires each
 * section's click to its callback. userData must be set before bindData, and any null part of the
 * triple just skips the views it feeds.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.novanovel.app.R
import app.ui.binding.RewardsBinding
import app.model.User
import app.model.UserBadge
import app.model.WelfareSign

class RewardsTopItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {
    private val binding: RewardsBinding by lazy {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.item_rewards_top, this, false)
        addView(v)
        RewardsBinding.bind(v)
    }

    lateinit var userData:Triple<User?, UserBadge?, WelfareSign?>
    var hasInAd=false
    var checkListener: ((Boolean) -> Unit)? = null
    var taskListener: (() -> Unit)? = null
    var coinListener: (() -> Unit)? = null
    var vouchersListener: (() -> Unit)? = null

    fun bindData() {
        val userInfo=userData
        userInfo.first?.let {
            binding.rewardsCoin.text = it.coin.toString()
            binding.rewardsVoucher.text = it.premium.toString()
            binding.rewardsGem.text = it.dedicatedPremium.toString()
        }

        // The check-in dot is hidden only when the user has checked in and hasInAd is false. A
        // null user or checkIn value, or hasInAd set to true, keeps it shown.
        binding.rewardCheckInDot.isVisible=!(userInfo.first?.checkIn==true&&!hasInAd)
        binding.rewardTaskDot.isVisible=userInfo.second?.taskDaily?.show?:false
        userInfo.third?.let {
            // Counts the welfareList entries whose status is signed, so three signed days put 3
            // into the description.
            binding.rewardCheckInDesc.text=context.getString(R.string.reward_check_in_desc,it.welfareList.count{it.status=="signed"})
        }

        binding.rewardTaskDesc.text=context.getString(R.string.reward_task_desc)

        val context=context
        binding.rewardsCheckIn.setOnClickListener {
            checkListener?.invoke(hasInAd)
        }
        binding.rewardsTask.setOnClickListener {
            taskListener?.invoke()
        }
        binding.rewardsCoin.setOnClickListener {
            coinListener?.invoke()
        }
        binding.rewardsVoucher.setOnClickListener {
            vouchersListener?.invoke()
        }
        binding.rewardsGem.setOnClickListener {
            // The view's context must be a FragmentActivity here, or the cast throws when the gem
            // balance is tapped.
            DiamondDetailDialog.getInstance().show(context as FragmentActivity)
        }
    }
}
