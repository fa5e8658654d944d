/*
 * Binds one comment into a card with the avatar, like icon and count, name, time, HTML body, top
 * and author tags, the first reply, and a fold arrow. The like count and the more button both call
 * the same listener with this item view, the comment and its index. The arrow's visibility is
 * decided in a global-layout callback, which runs once the body text has lines.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.comment.Comment
import app.ui.binding.CommentItemBinding
import app.time.TimeFormatter
import app.statusbar.DensityUtils

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DetailCommentItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        CommentItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @ModelProp
    lateinit var comment: Comment

    /**
     * Position handed back to the listener so the caller can find this comment in its list.
     */
    @ModelProp
    var index = 0

    @CallbackProp
    var listener: ((View?, Comment?, Int?) -> Unit)? = null

    private fun setSelected(itemView: DetailCommentItem, selected: Boolean) {
        itemView.binding.bookDetailDescArrow.isSelected = selected
    }

    @AfterPropsSet
    fun bindComment() {

        // 头像
        Glide.with(binding.commentItemAvatarView).load(comment.userAvatar)
            .apply(RequestOptions().error(R.drawable.img_user).placeholder(R.drawable.img_user))
            .into(binding.commentItemAvatarView)

        // 点赞数量
        val likeCount = comment.voteNum.let { if (comment.isVoted() && it < 1) 1 else it }

        val seletedDrawable = if (comment.isVoted()) {
            R.drawable.ic_comment_liked
        } else {
            R.drawable.ic_comment_unlike
        }

        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size here; without this the icon would be zero-sized.
        val drawable = ContextCompat.getDrawable(context, seletedDrawable)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        binding.commentItemLikeNumView.setCompoundDrawables(drawable, null, null, null)

        // likeCount is raised to 1 when the user has voted but voteNum is below 1, so a voted
        // comment with voteNum 0 shows "1" with 2dp of spacing. A count of 0 or less shows empty
        // text with no spacing.
        binding.commentItemLikeNumView.compoundDrawablePadding =
            if (likeCount <= 0) 0 else DensityUtils.dpToPx(2f).toInt()

        // Highlighted when either voted or flagged selected, so the highlight can be on even while
        // the unliked icon is drawn.
        binding.commentItemLikeNumView.isSelected = comment.isVoted() || comment.selected

        // 用户名称
        binding.commentItemNameView.text = if (comment.userNick.isNotBlank()) {
            comment.userNick
        } else {
            context.getString(R.string.app_default_user_name)
        }

        // 时间
        binding.commentItemTimeView.text =
            TimeFormatter.formatTime(context, comment.commentTimeSeconds * 1000L)

        // 内容
        binding.commentItemContentView.text = Html.fromHtml(comment.commentContent)

        // 点赞数量
        binding.commentItemLikeNumView.text = likeCount.let { if (it <= 0) "" else it.toString() }

        // 置顶评论
        binding.commentItemTopTag.isVisible = comment.top == 1

        // 作者评论
        binding.commentItemAuthor.isVisible = comment.isAuthor

        // 回复内容
        val replies = comment.replay
        // A null or empty reply list hides the reply block; the reply views below are filled only
        // when it is visible.
        binding.commentItemReplay.isVisible = !replies.isNullOrEmpty()

        // 点赞
        binding.commentItemLikeNumView.setOnClickListener { listener?.invoke(this, comment, index) }

        // 详情
        binding.commentMoreButton.setOnClickListener { listener?.invoke(this, comment, index) }

        // 回复内容
        if (!replies.isNullOrEmpty()) {
            // Only the first reply is shown, under a fixed author-reply label instead of the
            // reply's own user name.
            replies.first().let {
                binding.commentItemReplayUserNameView.text =
                    context.getString(R.string.detail_comment_author_reply)
                binding.commentItemReplayContentView.text = it.commentContent
                binding.commentItemReplayTimeView.text =
                    TimeFormatter.formatTime(context, it.commentTimeSeconds * 1000L)
                // This tag follows the reply's own isAuthor flag, not the parent comment's.
                binding.commentItemReplayAuthorIv.isVisible = it.isAuthor
            }
        }

        // 展开状态
        binding.commentItemContentView.setFoldListener { setSelected(this, it) }

        // 布局完成再显示尖角箭头
        binding.commentItemContentView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {

            // Runs on each layout pass until the text has at least one line, then unregisters
            // itself. While lineCount is 0 the listener stays attached.
            override fun onGlobalLayout() {
                binding.commentItemContentView.lineCount
                if (binding.commentItemContentView.lineCount > 0) {
                    // More than 3 lines shows the arrow: a 3-line comment hides it and a 4-line
                    // comment shows it.
                    binding.bookDetailDescArrow.isGone = binding.commentItemContentView.lineCount <= 3
                    binding.commentItemContentView.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            }
        })
    }
}
