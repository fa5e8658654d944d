/*
 * Binds feedback-thread entries to three row layouts in a RecyclerView adapter built on
 * BaseQuickAdapter. Each item's kind picks the layout when a holder is created, and convert then
 * checks the item's subtype to fill in text, a formatted time and up to four image slots loaded
 * with Glide. Every image slot is registered as a child click target, so taps reach the listener
 * the owning screen sets on the adapter instead of being handled here.
 */
package app.framework.common.ui.feedback.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions as f_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.feedback.FeedbackMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Starts with an empty mutable list; rows arrive later through setNewData or addData.
 */
class DetailAdapter : BaseQuickAdapter<FeedbackMessage, BaseViewHolder> {
  constructor() : super(arrayListOf())

  /**
   * The item's kind doubles as the view type, so it must be 1, 2 or 3 to match the branches in
   * onCreateDefViewHolder.
   */
  override fun getDefItemViewType(position: Int): Int {
    return mData[position].kind
  }

  override fun onCreateDefViewHolder(
      parent: ViewGroup?,
      viewType: Int
  ): BaseViewHolder {
    // Any other kind fails at once with an exception instead of inflating an unbound row.
    return if (viewType == 1) {
      createBaseViewHolder(parent, R.layout.item_feed_detail_header)
    } else if (viewType == 2) {
      createBaseViewHolder(parent, R.layout.item_feed_detail_reply)
    } else if (viewType == 3) {
      createBaseViewHolder(parent, R.layout.item_feed_detail_user_reply)
    } else throw IllegalArgumentException(
        "No such viewType of ${viewType}, Cannot create ViewHolder."
    )
  }

  override fun convert(
      helper: BaseViewHolder,
      item: FeedbackMessage
  ) {
    if (item is FeedbackMessage.Header) {
      val f = item.feedback
      // Timestamps are in seconds; multiplying by a Long literal gives milliseconds for Date
      // without Int overflow, and the pattern is formatted in the device locale.
      helper.setText(R.id.feedback_detail_content, f.feedContent)
          .setText(
              R.id.feedback_detail_type, mContext.resources.getStringArray(R.array.use_feed_items)
              .takeIf {
                // feedType is 1-based: type 2 reads index 1 of the string array, while 0,
                // negatives or values past the array's size show an empty label.
                f.feedType >= 1 && it.size >= f.feedType
              }?.let {
                it[f.feedType - 1]
              } ?: ""
          )
          .setText(
              R.id.feedback_detail_time,
              SimpleDateFormat(
                  mContext.getString(R.string.datetime_format_seconds), Locale.getDefault()
              ).format(Date(f.feedTimestamp * 1000L))
          )
          .setGone(R.id.feedback_detail_image_group, f.feedImages.isNotEmpty())
          .addOnClickListener(R.id.feedback_detail_image_1)
          .addOnClickListener(R.id.feedback_detail_image_2)
          .addOnClickListener(R.id.feedback_detail_image_3)
          .addOnClickListener(R.id.feedback_detail_image_4)
      // The setGone call above shows the whole image group only when there are images; with none
      // the group is gone and the slots are left as they were.
      if (f.feedImages.isNotEmpty()) {
        for (i in 0 until 4) {
          val imageView = when (i) {
            0    -> helper.getView<ImageView>(R.id.feedback_detail_image_1)
            1    -> helper.getView<ImageView>(R.id.feedback_detail_image_2)
            2    -> helper.getView<ImageView>(R.id.feedback_detail_image_3)
            3    -> helper.getView<ImageView>(R.id.feedback_detail_image_4)
            else -> throw IllegalArgumentException("没有更多图片了")
          }
          // Slots past the list's end become INVISIBLE rather than GONE, so the shown images keep
          // their positions; with three images slot 4 is hidden, and a fifth image is never shown.
          if (i < f.feedImages.size) {
            imageView.visibility = View.VISIBLE
            // Every slot's visibility and image are set on each bind, because a recycled holder
            // may still carry another row's pictures.
            Glide.with(mContext)
                .asBitmap().load(f.feedImages[i])
                .placeholder(R.drawable.placeholder_gray)
                .transition(f_2.withCrossFade())
                .into(imageView)
          } else imageView.visibility = View.INVISIBLE
        }
      }
    } else if (item is FeedbackMessage.Reply) {
      // Reply rows show the admin content and time, with no nickname or avatar.
      val r = item.reply
      helper.setText(R.id.feedback_reply_content, r.admContent)
          .setText(
              R.id.feedback_reply_time,
              SimpleDateFormat(
                  mContext.getString(R.string.datetime_format_seconds), Locale.getDefault()
              ).format(Date(r.ctime * 1000L))
          )
          .setGone(R.id.feedback_reply_image_group, r.replyImages.isNotEmpty())
          .addOnClickListener(R.id.feedback_reply_image_1)
          .addOnClickListener(R.id.feedback_reply_image_2)
          .addOnClickListener(R.id.feedback_reply_image_3)
          .addOnClickListener(R.id.feedback_reply_image_4)
      // Same four-slot rule as the header, applied to the reply's images.
      if (r.replyImages.isNotEmpty()) {
        for (i in 0 until 4) {
          val imageView = when (i) {
            0    -> helper.getView<ImageView>(R.id.feedback_reply_image_1)
            1    -> helper.getView<ImageView>(R.id.feedback_reply_image_2)
            2    -> helper.getView<ImageView>(R.id.feedback_reply_image_3)
            3    -> helper.getView<ImageView>(R.id.feedback_reply_image_4)
            else -> throw IllegalArgumentException("没有更多图片了")
          }
          if (i < r.replyImages.size) {
            imageView.visibility = View.VISIBLE
            Glide.with(mContext)
                .asBitmap().load(r.replyImages[i])
                .placeholder(R.drawable.placeholder_gray)
                .transition(f_2.withCrossFade())
                .into(imageView)
          } else imageView.visibility = View.INVISIBLE
        }
      }
    } else if (item is FeedbackMessage.UserReply) {
      val r = item.userReply
      helper.setText(R.id.feedback_reply_user_content, r.feedContent)
          .setText(R.id.feedback_reply_user_nick, r.userNick)
          .setText(
              R.id.feedback_reply_user_time,
              SimpleDateFormat(
                  mContext.getString(R.string.datetime_format_seconds), Locale.getDefault()
              ).format(Date(r.feedTimestamp * 1000L))
          )
          .setGone(R.id.feedback_reply_user_image_group, r.feedImages.isNotEmpty())
          .addOnClickListener(R.id.feedback_reply_user_image_1)
          .addOnClickListener(R.id.feedback_reply_user_image_2)
          .addOnClickListener(R.id.feedback_reply_user_image_3)
          .addOnClickListener(R.id.feedback_reply_user_image_4)
          .also {
            // The avatar uses the row's view as Glide's lifecycle anchor and shows the default
            // user image both while loading and on failure.
            Glide.with(it.itemView).asBitmap().load(r.userAvatar).error(R.drawable.img_user).placeholder(R.drawable.img_user)
                .transition(f_2.withCrossFade())
                .into(helper.getView<ImageView>(R.id.feedback_reply_user_avatar))
          }
      // Same four-slot rule again, for the images attached to the user's follow-up.
      if (r.feedImages.isNotEmpty()) {
        for (i in 0 until 4) {
          val imageView = when (i) {
            0    -> helper.getView<ImageView>(R.id.feedback_reply_user_image_1)
            1    -> helper.getView<ImageView>(R.id.feedback_reply_user_image_2)
            2    -> helper.getView<ImageView>(R.id.feedback_reply_user_image_3)
            3    -> helper.getView<ImageView>(R.id.feedback_reply_user_image_4)
            else -> throw IllegalArgumentException("没有更多图片了")
          }
          if (i < r.feedImages.size) {
            imageView.visibility = View.VISIBLE
            Glide.with(mContext)
                .asBitmap().load(r.feedImages[i])
                .placeholder(R.drawable.placeholder_gray)
                .transition(f_2.withCrossFade())
                .into(imageView)
          } else imageView.visibility = View.INVISIBLE
        }
      }
    }
  }
}
