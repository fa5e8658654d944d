/*
 * Shows the top fans of a book. bindTopFans hides all three avatar slots, then shows and loads one
 * slot per entry of rewardTopThree.list by position. It also writes a gift count, choosing the
 * plural or singular string. rewardTopThree must be set before bindTopFans, and clicking the row
 * calls listenerLookTopFans.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.FansRankBinding
import app.model.RewardTopThree

class DetailTopFansItem(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val defaultCode = 0
    }

    lateinit var rewardTopThree: RewardTopThree
    var listenerLookTopFans: (() -> Unit)? = null
    private val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.book_detail_item_top_fans, this, false)
        addView(view)
        FansRankBinding.bind(view)
    }

    fun bindTopFans() {
        // Hiding first means a shorter list leaves the unused slots hidden. For example, a list of
        // two shows userHead1 and userHead2 and leaves userHead3 hidden.
        binding.userHead1.isVisible = false
        binding.userHead2.isVisible = false
        binding.userHead3.isVisible = false
        rewardTopThree.list.forEachIndexed { index, item ->
            when (index) {
                0 -> binding.userHead1.isVisible = true
                1 -> binding.userHead2.isVisible = true
                2 -> binding.userHead3.isVisible = true
            }
            // Both the placeholder and the error image are img_user. Entries past index 2 load
            // into userHead3 without changing its visibility, so each one starts a new request on
            // the third avatar.
            Glide.with(this)
                .load(item.avatarUrl)
                .apply((RequestOptions().placeholder(R.drawable.img_user) as RequestOptions).error(R.drawable.img_user))
                .into(
                    when (index) {
                        0 -> binding.userHead1
                        1 -> binding.userHead2
                        2 -> binding.userHead3
                        else -> binding.userHead3
                    }
                )
        }
        // The plural choice uses rewardNum, but the displayed figure is fuzzyRewardNum. For
        // example, a rewardNum of 1 or 0 selects gift_received, and its placeholder is filled with
        // fuzzyRewardNum.
        val sendNum = if (rewardTopThree.rewardNum > 1) {
            context.getString(R.string.gifts_received)
                .format(rewardTopThree.fuzzyRewardNum)
        } else {
            context.getString(R.string.gift_received)
                .format(rewardTopThree.fuzzyRewardNum)
        }
        binding.sendNum.text = sendNum
        binding.rootView.setOnClickListener {
            listenerLookTopFans?.invoke()
        }
    }
}
