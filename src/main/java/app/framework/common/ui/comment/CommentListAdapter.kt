/*
 * Binds each comment row: avatar, name, time, HTML content, like count and icon, pinned and author
 * tags, and the first author reply if there is one. The like count and the more button are
 * registered as child clicks. The content view gets a fold handler plus a FoldArrowListener for
 * its arrow.
 */
package app.framework.common.ui.comment

import android.text.Html
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.framework.common.ui.bookdetail.BookDetailClickHandler
import app.framework.common.ui.bookdetail.FolderTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.novanovel.app.R
import app.comment.Comment
import app.statusbar.DensityUtils
import app.time.TimeFormatter

class CommentListAdapter : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_book_detail_comment) {
  override fun convert(helper: BaseViewHolder, comment: Comment) {
    val context = helper.itemView.context
    val replay = comment.replay
    helper.getView<ImageView>(R.id.comment_item_avatar).apply {
      Glide.with(this.context).load(comment.userAvatar)
        .apply(RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user))
        .into(this)
    }
    // a voted comment always shows at least one like
    val liked = comment.isVoted()
    // Example: a voted comment with voteNum 0 gets the label "1"; an unvoted one with 0 gets an
    // empty label and no icon padding.
    var num = comment.voteNum
    if (liked && num < 1) num = 1
    helper.getView<AppCompatTextView>(R.id.comment_item_like_num).apply {
      val icon = ContextCompat.getDrawable(mContext, if (comment.isVoted()) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike)
      // setCompoundDrawables draws with the drawable's own bounds, so they are set from its
      // minimum size first.
      icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
      setCompoundDrawables(icon, null, null, null)
      compoundDrawablePadding = if (num > 0) DensityUtils.dp2px(2f).toInt() else 0
      // Selection also follows comment.selected, which CommentVoteSubscriber clears when its
      // request ends.
      isSelected = liked || comment.selected
    }
    // setGone shows a view when its flag is true and hides it otherwise. Multiplying the seconds
    // by 1000L gives the milliseconds passed to TimeFormatter.
    helper.setText(R.id.comment_item_name, if (comment.userNick.isNotBlank()) comment.userNick else mContext.getString(R.string.app_default_user_name))
      .setText(R.id.comment_item_time, TimeFormatter.format(context, comment.commentTimeSeconds * 1000L))
      .setGone(R.id.comment_item_top_tag, comment.top == 1)
      .addOnClickListener(R.id.comment_item_like_num)
      .addOnClickListener(R.id.comment_more)
      .setText(R.id.comment_item_content, Html.fromHtml(comment.commentContent))
      .setText(R.id.comment_item_like_num, num.takeIf { it > 0 }?.toString() ?: "")
      .setGone(R.id.comment_item_author, comment.isAuthor)
      .getView<FolderTextView>(R.id.comment_item_content)
      .apply {
        val arrow = helper.getView<ImageView>(R.id.book_detail_desc_arrow)
        foldListener = BookDetailClickHandler(arrow, 1)
        // A new listener is added on each bind and removes itself after the first layout that has
        // text.
        viewTreeObserver.addOnGlobalLayoutListener(FoldArrowListener(this, arrow))
      }
    val hasReplay = !replay.isNullOrEmpty()
    helper.setGone(R.id.comment_item_replay, hasReplay)
    if (hasReplay) {
      // hasReplay guarantees that replay is non-null and non-empty here. Only its first entry is
      // shown, always labelled as the author's reply.
      val c = replay!![0]
      helper.setText(R.id.comment_item_replay_user_name, mContext.getString(R.string.detail_comment_author_reply))
        .setText(R.id.comment_item_replay_content, c.commentContent)
        .setText(R.id.comment_item_replay_time, TimeFormatter.format(context, c.commentTimeSeconds * 1000L))
        .setGone(R.id.comment_item_replay_author_iv, c.isAuthor)
    }
  }
}
