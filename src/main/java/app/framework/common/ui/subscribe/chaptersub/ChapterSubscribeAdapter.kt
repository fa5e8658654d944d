/*
 * Binds each CostDetail row of the unlocked-chapter list: the chapter title, the unlock time, a
 * cost text, and a detail button that is visible only for batch entries and reports its clicks to
 * the adapter's child click listener.
 */
package app.framework.common.ui.subscribe.chaptersub

import app.model.CostDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.novanovel.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChapterSubscribeAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_chapter_record) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        item as CostDetail
        // Coins come first, and when both kinds were paid the voucher count is appended through
        // payment_remark. For example, coin 5 and premium 0 gives "5 " plus the coins label, coin
        // 0 and premium 3 gives "3 " plus the vouchers label, and both 0 gives an empty string.
        val coin = (if (item.coin > 0) "${item.coin} ${mContext.getString(R.string.account_center_header_coins)}" else "") +
                if (item.premium > 0 && item.coin > 0) String.format(mContext.getString(R.string.payment_remark), item.premium)
                else if (item.premium > 0) "${item.premium} ${mContext.getString(R.string.account_center_header_vouchers)}" else ""
        helper.setText(R.id.item_chapter_record_title, item.chapterTitle)
                .setText(R.id.item_subscribe_unlocked_chapter_time, SimpleDateFormat(mContext.getString(R.string.datetime_format_seconds),
                        Locale.getDefault()).format(Date(item.costTime * 1000L)))
                .setText(R.id.item_chapter_record_count, coin)
                .setGone(R.id.item_chapter_record_detail, item.batch).addOnClickListener(R.id.item_chapter_record_detail)

    }
}
