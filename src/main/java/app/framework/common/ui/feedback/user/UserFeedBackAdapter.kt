/*
 * Binds feedback posts to list rows. convert fills the author, time, content, like count and type
 * text, and loads the avatar and up to four attached images with Glide. It registers the image
 * views as child clicks so the fragment can open a preview. Rows are recycled, so every image slot
 * is hidden before the current item's images are loaded.
 */
package app.framework.common.ui.feedback.user

import android.graphics.Color
import com.bumptech.glide.request.RequestOptions
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import app.model.FeedPost
import com.novanovel.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserFeedBackAdapter :
    BaseQuickAdapter<FeedPost, BaseViewHolder>(R.layout.item_user_feed_back) {

    //获取 Item 的 ID
    override fun getItemId(position: Int): Long {
        // The id comes from the feedback's id. A position with no item gets 0.
        return getItem(position)?.feedId?.toLong() ?: 0L
    }

    /**
     * Makes the slot visible again, undoing the reset done in convert, then loads the URI with a
     * cross-fade.
     */
    private fun loadImage(view: AppCompatImageView, uri: String) {
        view.visibility = View.VISIBLE
        Glide.with(view)
            .load(uri)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
    }

    override fun convert(holder: BaseViewHolder, item: FeedPost) {
        // feedPubtime is treated as seconds and multiplied by 1000 for Date, so 1500 becomes
        // 1500000 milliseconds. The tips line is shown only when liked is true.
        holder.setText(R.id.user_feed_nick, item.userNick)
            .setText(
                R.id.user_feed_time,
                SimpleDateFormat(
                    mContext.getString(R.string.datetime_format_seconds),
                    Locale.getDefault()
                )
                    .format(Date(item.feedPubtime * 1000L))
            )
            .setText(R.id.user_feed_content, item.feedContent)
            .setText(R.id.user_feed_back_num, item.likeCount.toString())
            .setText(R.id.user_feed_back_type, mContext.resources
                .getStringArray(R.array.use_feed_items).run {
                    // feedType is 1-based: type 1 picks the first array entry, while 0 or a type
                    // past the array end yields an empty text.
                    this.getOrElse(item.feedType - 1) { "" }
                }
            )
            .setVisible(R.id.user_feed_img_one, false)
            .setVisible(R.id.user_feed_img_two, false)
            .setVisible(R.id.user_feed_img_three, false)
            .setVisible(R.id.user_feed_img_four, false)
            .setGone(R.id.user_feed_tips, item.liked)
            .addOnClickListener(R.id.user_feed_img_one)
            .addOnClickListener(R.id.user_feed_img_two)
            .addOnClickListener(R.id.user_feed_img_three)
            .addOnClickListener(R.id.user_feed_img_four)

        val tips = SpannableString(mContext.getString(R.string.tips_new_feed_back))
        // Only characters from index 2 up to, but not including, the last one are colored; for a
        // 10-character string that is indices 2 to 8, so the string needs at least three
        // characters for a valid range.
        tips.setSpan(ForegroundColorSpan(Color.parseColor("#CE0000")), 2, tips.length - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.setText(R.id.user_feed_tips, tips)

        Glide.with(mContext)
            .load(item.userAvatar)
            .apply(
                RequestOptions().placeholder(R.drawable.img_user)
                    .error(R.drawable.img_user)
                    .centerCrop()
                    .dontAnimate()
            )
            .into(holder.getView<ImageView>(R.id.user_feed_avatar))

        val feedImages = item.feedImages
        // With no images the whole group is hidden, so the row shows no empty image area.
        if (feedImages.isNullOrEmpty()) {
            holder.setGone(R.id.img_group, false)
        } else {
            holder.setGone(R.id.img_group, true)
            // Images after the fourth have no slot and are skipped.
            feedImages.forEachIndexed { index, uri ->
                when (index) {
                    0 -> loadImage(holder.getView(R.id.user_feed_img_one), uri)
                    1 -> loadImage(holder.getView(R.id.user_feed_img_two), uri)
                    2 -> loadImage(holder.getView(R.id.user_feed_img_three), uri)
                    3 -> loadImage(holder.getView(R.id.user_feed_img_four), uri)
                }
            }
        }
    }

}
