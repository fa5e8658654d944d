/*
 * Binds comment items into rows of item_comment_layout for a BaseQuickAdapter list. Each row gets
 * an avatar loaded through Glide, a like count with a liked or unliked icon, a formatted time and
 * HTML content. It also gets tags for top and author comments and VIP badges picked from the
 * user's VIP level and type. Clicks on the like count and the more button go to the adapter's
 * child click listener.
 */
package app.framework.common.ui.reader.dialog.comment

import com.bumptech.glide.request.RequestOptions
import android.text.Html
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions as e_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.comment.Comment
import de.hdodenhof.circleimageview.CircleImageView
import app.statusbar.DensityUtils
import app.time.TimeFormatter

class CommentsListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_comment_layout) {

    /**
     * Every item is cast to Comment, so an item of any other type throws ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        val comment = item as Comment
        val avatar = holder.getView<CircleImageView>(R.id.comment_item_avatar)
        // img_user serves as both the placeholder and the error image, so a missing or failed
        // avatar shows the default picture.
        Glide.with(mContext).load(comment.userAvatar)
            .apply((RequestOptions().placeholder(R.drawable.img_user) as e_2).error(R.drawable.img_user))
            .into(avatar)

        val favourite = holder.getView<AppCompatTextView>(R.id.comment_item_like_num)

        // A voted comment never shows fewer than one like: voted with voteNum 0 gives 1, while an
        // unvoted comment keeps voteNum as it is.
        val num = if (comment.isVoted) if (comment.voteNum < 1) 1 else comment.voteNum else comment.voteNum

        val drawable = ContextCompat.getDrawable(mContext, if (comment.isVoted) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike)

        // setCompoundDrawables needs explicit bounds, so the icon is sized to its minimum width
        // and height; a null drawable leaves no icon.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

        favourite.setCompoundDrawables(drawable, null, null, null)

        // A count of zero or less shows empty text and no gap beside the icon; a positive count
        // gets 2dp of padding.
        favourite.compoundDrawablePadding = if (num <= 0) 0 else DensityUtils.dpToPx(2f).toInt()
        favourite.isSelected = comment.isVoted

        // commentTimeSeconds is multiplied by 1000 to give milliseconds. setGone shows a view when
        // its flag is true, so the top tag appears only when top is 1 and the author tag only for
        // authors.
        holder.setText(R.id.comment_item_name, comment.userNick)
            .setText(R.id.comment_item_time, TimeFormatter.formatTime(mContext, comment.commentTimeSeconds * 1000L))
            .addOnClickListener(R.id.comment_item_like_num)
            .addOnClickListener(R.id.comment_more)
            .setGone(R.id.comment_item_top_tag, comment.top == 1)
            .setText(R.id.comment_item_content, Html.fromHtml(comment.commentContent))
            .setText(R.id.comment_item_like_num, if (num <= 0) "" else num.toString())
            .setGone(R.id.comment_item_author, comment.isAuthor)
            .apply {
                // Badges show only at userVipLevel 3. Any other level makes the avatar badge
                // invisible, keeping its space, and removes the level icon.
                if (comment.userVipLevel != 3) {
                    setVisible(R.id.comment_item_avatar_level, false)
                        .setGone(R.id.user_level_iv, false)
                    return@apply
                }
                // At level 3, types 2 and 4 each set their own avatar badge and level icon; any
                // other type hides both, as for the other levels.
                when (comment.userVipType) {
                    2 -> {
                        setVisible(R.id.comment_item_avatar_level, true)
                            .setGone(R.id.user_level_iv, true)
                            .setImageResource(R.id.comment_item_avatar_level,
                                R.drawable.ic_mine_vip_monthly)
                            .setImageResource(R.id.user_level_iv, R.drawable.icon_user_level_month)

                    }

                    4 -> {
                        setVisible(R.id.comment_item_avatar_level, true)
                            .setGone(R.id.user_level_iv, true)
                            .setImageResource(R.id.comment_item_avatar_level,
                                R.drawable.ic_mine_vip_yearly)
                            .setImageResource(R.id.user_level_iv, R.drawable.ic_vip_inactive)
                    }

                    else -> {
                        setVisible(R.id.comment_item_avatar_level, false)
                            .setGone(R.id.user_level_iv, false)
                    }
                }
            }
    }
}
