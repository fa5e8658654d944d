/*
 * Binds each BookReward to one gift wall row: the avatar, the name, the send time and a prize
 * description whose tags are parsed into a clickable spannable.
 */
package app.framework.common.ui.gift.giftwall

import com.bumptech.glide.request.RequestOptions
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions as e_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.novanovel.app.R
import group.deny.app.util.HtmlTagParser
import app.model.BookReward
import app.time.TimeFormatter

class GiftWallAdapter : BaseQuickAdapter<BookReward, BaseViewHolder>(R.layout.item_giftwall_detail) {

    override fun convert(helper: BaseViewHolder, bookReward: BookReward) {
        // If the avatar is still loading or fails to load, the row shows the default user image.
        Glide.with(mContext)
            .load(bookReward.avatarUrl)
            .apply((RequestOptions().placeholder(R.drawable.img_user) as e_2).error(R.drawable.img_user))
            .into(helper.getView<ImageView>(R.id.user_head))
        // costTime is scaled by 1000 before formatting, so a value of 90 reaches formatTime as
        // 90000.
        helper.setText(R.id.user_name, bookReward.name)
            .setText(R.id.reward_time, TimeFormatter.formatTime(mContext, bookReward.costTime.toLong() * 1000L))

        val parser = HtmlTagParser(bookReward.prizeDesc)
        // buildSpannable is handed the parser only after parseTags has run on it.
        parser.parseTags()

        helper.getView<TextView>(R.id.reward_desc).apply {
            // LinkMovementMethod lets clickable spans in the description respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = HtmlTagParser.buildSpannable(parser, mContext)
        }
    }

}
