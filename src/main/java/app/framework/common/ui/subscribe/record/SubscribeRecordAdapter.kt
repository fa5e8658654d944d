/*
 * Binds one unlock record per row: the vertical cover through Glide, the book name, the formatted
 * unlock time, a whole-book or chapter-count hint, and a cost line built from coins and vouchers.
 * Items arrive as Any and are cast to CostBook, so the list may hold only CostBook entries. Taps
 * on the detail view go to the item-child click listener that the fragment registers.
 */
package app.framework.common.ui.subscribe.record

import com.bumptech.glide.request.RequestOptions
import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions as e_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.model.CostBook
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SubscribeRecordAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(
        R.layout.item_subscribe_record, arrayListOf()
    ) {
    override fun convert(helper: BaseViewHolder, item: Any?) {
        item as CostBook
        val recordCover = helper.getView<ImageView>(R.id.item_subscribe_record_cover)
        val url = item.bookCover?.vert ?: ""
        Glide.with(mContext).load(url)
            .apply(e_2().centerCrop())
            .apply((RequestOptions().placeholder(R.drawable.place_holder_cover) as e_2)
                .error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(recordCover)

        // In this BaseViewHolder the second setGone argument is the visible flag, so the detail
        // view is hidden for whole-book subscriptions and shown for per-chapter ones.
        if (item.entireSubscription) {
            helper.setGone(R.id.item_subscribe_record_detail, false)
        } else {
            helper.setGone(R.id.item_subscribe_record_detail, true)
        }
        val statusHint = if (item.entireSubscription) {
            mContext.getString(R.string.subscribe_book_hint)
        } else {
            String.format(mContext.getString(R.string.subscribe_chapter_hint), item.costNum)
        }

        // Example: coin 50 and premium 0 give "50 " plus the coins label. Coin 0 and premium 20
        // give "20 " plus the vouchers label. Coin 50 and premium 20 give the coins text directly
        // followed by payment_remark formatted with 20. When both are zero the count is empty.
        val coins = if (item.coin > 0) {
            "${item.coin}" + " " + mContext.getString(R.string.account_center_header_coins)
        } else {
            ""
        }
        val vouchers = if (item.premium > 0 && item.coin > 0) {
            String.format(mContext.getString(R.string.payment_remark), item.premium)
        } else if (item.premium > 0) {
            "${item.premium}" + " " + mContext.getString(R.string.account_center_header_vouchers)
        } else {
            ""
        }
        val count = StringBuilder().apply {
            append(coins)
            append(vouchers)
        }.toString()
        helper.setText(R.id.item_subscribe_record_title, item.bookName)
            .addOnClickListener(R.id.item_subscribe_record_detail)
            .setText(
                R.id.item_subscribe_record_time,
                SimpleDateFormat(
                    mContext.getString(R.string.datetime_format_seconds),
                    Locale.getDefault()
                ).format(Date(item.costTime * 1000L))
            )
            .setText(R.id.item_subscribe_unlocked_chapter, statusHint)
            .setText(R.id.item_subscribe_record_count, count)
    }
}
