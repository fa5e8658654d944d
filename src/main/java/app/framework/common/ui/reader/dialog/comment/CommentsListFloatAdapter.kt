/*
 * Binds comment items into floating bubble rows. The bubble arrow sits on the right for the
 * signed-in user's own comments and on the left for everyone else's. Relative times are worked out
 * on the device. Full binds go through convert; a payload of 1 takes convertPayloads, which
 * redraws only the vote part of the row. The two vote icons are cached once per adapter and shared
 * by all rows.
 */
package app.framework.common.ui.reader.dialog.comment

import android.graphics.Color
import com.bumptech.glide.request.RequestOptions
import android.text.Html
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.framework.common.injection.RepositoryProvider
import com.bumptech.glide.request.RequestOptions as e_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.comment.Comment
import de.hdodenhof.circleimageview.CircleImageView
import app.statusbar.DensityUtils

class CommentsListFloatAdapter : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.item_comment_float_layout) {
    /**
     * Loaded lazily from mContext on first bind. The same instance is reused by every row, so
     * setBounds on it changes it for all of them.
     */
    val voteLike by lazy { ContextCompat.getDrawable(mContext, R.drawable.ic_comment_liked) }
    val voteUnLike by lazy { ContextCompat.getDrawable(mContext, R.drawable.ic_comment_unlike) }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val comment = item as Comment

        // The root and the bubble are registered on every bind, so taps on either reach the
        // adapter's child click listener.
        holder.addOnClickListener(R.id.comment_root)
        holder.addOnClickListener(R.id.comment_item_comment)

        val avatar = holder.getView<CircleImageView>(R.id.comment_item_avatar)
        // Exactly one arrow is shown: the right one when userId equals
        // RepositoryProvider.currentUserId, the left one otherwise.
        holder.setBackgroundRes(R.id.comment_item_comment, R.drawable.bg_solid_2b2b2d_10)
            .setGone(R.id.comment_item_left_arrow, comment.userId != RepositoryProvider.currentUserId)
            .setGone(R.id.comment_item_right_arrow, comment.userId == RepositoryProvider.currentUserId)

        Glide.with(mContext).load(comment.userAvatar)
            .apply((RequestOptions().placeholder(R.drawable.img_user) as e_2).error(R.drawable.img_user))
            .into(avatar)

        val favourite = holder.getView<AppCompatTextView>(R.id.comment_item_like_num)

        // A voted comment shows at least 1; an unvoted one shows voteNum unchanged.
        val num = if (comment.isVoted) if (comment.voteNum < 1) 1 else comment.voteNum else comment.voteNum

        val voteDrawable = if (comment.isVoted) voteLike else voteUnLike
        voteDrawable?.setBounds(0, 0, voteDrawable.minimumWidth, voteDrawable.minimumHeight)
        favourite.setCompoundDrawables(voteDrawable, null, null, null)

        favourite.compoundDrawablePadding = if (num <= 0) 0 else DensityUtils.dpToPx(2f).toInt()

        // 相对时间：刚刚、分钟、小时、天、周、月、年
        val elapsedSeconds = (System.currentTimeMillis() - comment.commentTimeSeconds * 1000L) / 1000L
        // Each unit truncates: 7,200 s is 120 minutes, so "2 hours ago". 864,000 s is 240 hours,
        // or 10 days, so "1 weeks ago". A timestamp in the future gives a negative value and shows
        // "Latest".
        val timeText = if (elapsedSeconds < 60L) {
            "Latest"
        } else {
            val minutes = elapsedSeconds / 60L
            if (minutes < 60L) {
                "$minutes minutes ago"
            } else {
                val hours = elapsedSeconds / 3600L
                if (hours < 24L) {
                    "$hours hours ago"
                } else {
                    val days = hours / 24L
                    if (days < 7L) {
                        "$days days ago"
                    } else if (days < 30L) {
                        "${days / 7L} weeks ago"
                    } else {
                        // Months are 30-day blocks and a year is 12 of them: 400 days gives 13
                        // months, so "1 years ago".
                        val months = days / 30L
                        if (months < 12L) "$months months ago" else "${months / 12L} years ago"
                    }
                }
            }
        }

        // The like count's color follows the vote state, and the time shown is the relative text
        // above.
        holder.setText(R.id.comment_item_name, comment.userNick)
            .setText(R.id.comment_item_time, timeText)
            .addOnClickListener(R.id.comment_item_like_num)
            .addOnClickListener(R.id.comment_more)
            .setText(R.id.comment_item_content, Html.fromHtml(comment.commentContent))
            .setText(R.id.comment_item_like_num, if (num <= 0) "" else num.toString())
            .setTextColor(R.id.comment_item_like_num, Color.parseColor(if (comment.isVoted) "#3265BB" else "#A3A1A6"))

    }

    /**
     * Partial rebind: only an Int payload equal to 1, on a non-null comment, redraws the count,
     * icon, padding and color. Other payloads are skipped and the rest of the row stays as it was.
     */
    override fun convertPayloads(
        holder: BaseViewHolder,
        item: Any?,
        payloads: List<Any>,
    ) {

        val comment = item as Comment?

        payloads.forEach {
            if (it is Int) {
                if (it == 1 && comment != null) {
                    val favourite = holder.getView<AppCompatTextView>(R.id.comment_item_like_num)
                    // Uses the same clamping and icon choice as convert, so both paths draw the
                    // vote state alike.
                    val num =
                        if (comment.isVoted) if (comment.voteNum < 1) 1 else comment.voteNum else comment.voteNum

                    val voteDrawable = if (comment.isVoted) voteLike else voteUnLike
                    voteDrawable?.setBounds(0, 0, voteDrawable.minimumWidth, voteDrawable.minimumHeight)
                    favourite.setCompoundDrawables(voteDrawable,
                        null,
                        null,
                        null)

                    favourite.compoundDrawablePadding = if (num <= 0) 0 else DensityUtils.dpToPx(2f)
                        .toInt()

                    holder.setText(R.id.comment_item_like_num, if (num <= 0) "" else num.toString())
                        .setTextColor(R.id.comment_item_like_num,
                            Color.parseColor(if (comment.isVoted) "#3265BB" else "#A3A1A6"))

                }
            }

        }
    }
}
