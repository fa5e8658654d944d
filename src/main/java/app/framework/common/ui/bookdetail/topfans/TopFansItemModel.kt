/*
 * Fills one top-fan row from a BookReward. It loads the avatar, sets the name, and marks ranks 1
 * to 3 with medal images while printing a two-digit number for every lower rank. A VIP badge
 * appears only for a level 3 user of type 2 or 4.
 */
package app.framework.common.ui.bookdetail.topfans

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.request.RequestOptions
import com.novanovel.app.R
import app.ui.binding.FanUserBinding
import app.model.BookReward

abstract class TopFansItemModel : ViewBindingEpoxyModelWithHolder<ViewBinding>() {
    @EpoxyAttribute
    lateinit var bookReward: BookReward
    override fun ViewBinding.bind() {
        val binding = this
        // The cast lets the lines below use FanUserBinding's views. It throws if the model is
        // bound with any other binding type.
        binding as FanUserBinding
        // The same user drawable is shown while the avatar loads and again if the load fails.
        com.bumptech.glide.Glide.with(binding.head).load(bookReward.avatarUrl)
            .apply((RequestOptions().placeholder(R.drawable.img_user) as RequestOptions).error(R.drawable.img_user))
            .into(binding.head)
        binding.name.text = bookReward.name
        // Ranks 1 to 3 show the two medal images and hide the number, and rank 4 and above do the
        // reverse. isInvisible keeps each hidden view's space in the layout.
        binding.fanUserAvatar.isInvisible = bookReward.ranking > 3
        binding.fanUserRank.isInvisible = bookReward.ranking > 3
        binding.fanUserRankNum.isInvisible = bookReward.ranking < 4
        if (bookReward.ranking < 4) {
            binding.fanUserAvatar.setImageResource(
                when (bookReward.ranking) {
                    1 -> {
                        R.drawable.head_fan_rank_one
                    }
                    2 -> {
                        R.drawable.head_fan_rank_two
                    }
                    else -> {
                        // Any rank below 4 other than 1 or 2, including 0, gets the third-place
                        // images.
                        R.drawable.head_fan_rank_three
                    }
                }
            )
            binding.fanUserRank.setImageResource(
                when (bookReward.ranking) {
                    1 -> {
                        R.drawable.icon_fan_rank_one
                    }
                    2 -> {
                        R.drawable.icon_fan_rank_two
                    }
                    else -> {
                        R.drawable.icon_fan_rank_three
                    }
                }
            )
        } else {
            // Pads the rank to at least two digits: rank 7 shows "07", 12 shows "12" and 123 shows
            // "123".
            binding.fanUserRankNum.text = "%02d".format(bookReward.ranking)
        }
        // The VIP badge is only shown for level 3; type 2 shows the monthly badge, type 4 the inactive one
        binding.fanUserLevel.run {
            if (bookReward.userVipLevel == 3) {
                when (bookReward.userVipType) {
                    2 -> {
                        isVisible = true
                        setImageResource(R.drawable.icon_user_level_month)
                    }
                    4 -> {
                        isVisible = true
                        setImageResource(R.drawable.ic_vip_inactive)
                    }
                    else -> isGone = true
                }
            } else {
                isGone = true
            }
        }
    }
}
