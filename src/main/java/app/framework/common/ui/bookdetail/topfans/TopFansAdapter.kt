/*
 * Binds one fan reward row per BookReward. It loads the avatar with Glide, using the user image as
 * placeholder and on error, and sets the name. Ranks 1 to 3 get medal artwork and higher ranks get
 * a two-digit number. A level badge shows only for particular VIP values.
 */
package app.framework.common.ui.bookdetail.topfans

import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.model.BookReward

class TopFansAdapter :
    BaseQuickAdapter<BookReward, BaseViewHolder>(R.layout.item_fan_ranks) {
    override fun convert(holder: BaseViewHolder, item: BookReward) {
        Glide.with(mContext).load(item.avatarUrl)
            .apply((RequestOptions().placeholder(R.drawable.img_user) as RequestOptions).error(R.drawable.img_user))
            .into(holder.getView<ImageView>(R.id.fan_user_head))
        holder.setText(R.id.fan_user_name, item.name)
        // Rows are recycled, so every view's visibility is set again on each bind; the branches
        // below repeat these same settings.
        holder.setVisible(R.id.fan_user_rank, item.ranking < 4)
        holder.setVisible(R.id.fan_user_rank_num, item.ranking > 3)
        if (item.ranking < 4) {
            holder.setVisible(R.id.fan_user_avatar, true)
            holder.setVisible(R.id.fan_user_rank_num, false)
            holder.setVisible(R.id.fan_user_rank, true)
            // Any ranking below 4 other than 1 or 2 falls to the third-place artwork, and so do 0
            // and negative rankings.
            holder.setImageResource(
                R.id.fan_user_avatar, when (item.ranking) {
                    1 -> R.drawable.head_fan_rank_one
                    2 -> R.drawable.head_fan_rank_two
                    else -> R.drawable.head_fan_rank_three
                }
            )
            holder.setImageResource(
                R.id.fan_user_rank, when (item.ranking) {
                    1 -> R.drawable.icon_fan_rank_one
                    2 -> R.drawable.icon_fan_rank_two
                    else -> R.drawable.icon_fan_rank_three
                }
            )
        } else {
            holder.setVisible(R.id.fan_user_avatar, false)
            holder.setVisible(R.id.fan_user_rank_num, true)
            holder.setVisible(R.id.fan_user_rank, false)
            // Zero-padded to at least two digits, so ranking 7 shows "07" and 123 shows "123".
            holder.setText(R.id.fan_user_rank_num, String.format("%02d", item.ranking))
        }
        // The badge appears only when userVipLevel is 3 and userVipType is 2 or 4. Every other
        // case hides it, so a recycled row never keeps an old badge.
        if (item.userVipLevel == 3) {
            when (item.userVipType) {
                2 -> {
                    holder.setVisible(R.id.fan_user_level, true)
                        .setImageResource(R.id.fan_user_level, R.drawable.icon_user_level_month)
                }

                4 -> {
                    holder.setVisible(R.id.fan_user_level, true)
                        .setImageResource(R.id.fan_user_level, R.drawable.ic_vip_inactive)
                }

                else -> {
                    holder.setVisible(R.id.fan_user_level, false)
                }
            }
        } else {
            holder.setVisible(R.id.fan_user_level, false)
        }
    }
}
