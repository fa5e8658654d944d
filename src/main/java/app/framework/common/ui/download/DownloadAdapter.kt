/*
 * Binds each chapter-download option row: a title for either a chapter count or the whole book,
 * the original price, a description chosen by price and selection, a locale-dependent discount
 * label, strike-through styling on discounted prices, and a selected state. The highlighted row is
 * whichever adapter position equals selectedPosition, so a row only changes its highlight when it
 * is rebound.
 */
package app.framework.common.ui.download

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.novanovel.app.R
import java.math.BigDecimal
import java.util.Locale
import kotlin.math.roundToInt
import app.model.ChapterDownloadItem

class DownloadAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.chapter_download_item) {
    /**
     * Adapter position of the highlighted option; it starts at 0, so the first row is selected
     * before any change.
     */
    var selectedPosition: Int = 0
    override fun convert(helper: BaseViewHolder, item: Any) {
        this.run {
            // Items are stored as Any, so anything that is not a ChapterDownloadItem throws here.
            val it = item as ChapterDownloadItem
            // A chapterNum of -1 selects the all-chapters title; any other value is formatted into
            // the next-chapters string.
            val title = if (it.chapterNum == -1) {
                mContext.getString(R.string.download_chapter_num_all)
            } else {
                String.format(
                    mContext.getString(R.string.download_chapter_num_next), it.chapterNum
                )
            }
            // Free options (originPrice 0) choose between the downloaded and download strings by
            // the item's selected flag, while priced options always use the list description; each
            // is formatted with chapterTitle.
            helper.setText(R.id.download_title, title).setText(
                R.id.original_price,
                it.originPrice.toString()
            ).setText(
                R.id.download_desc, String.format(

                    mContext.getString(if (it.originPrice == 0) {
                        if (it.selected) {
                            R.string.download_list_downloaded_desc
                        } else {
                            R.string.download_list_download_desc
                        }
                    } else {
                        R.string.download_list_desc
                    }), it.chapterTitle
                )
            ).setText(
                R.id.download_discount, RepositoryProvider.userLocale.let { locale ->
                    // Chinese locales show the discount as a fraction of ten, others as a percentage off
                    if (locale == Locale.SIMPLIFIED_CHINESE || locale == Locale.TRADITIONAL_CHINESE) {
                        // Example: discount 0.85 gives 85, then 8.5, shown as "8.5"; discount 0.8
                        // gives 8.0, which stripTrailingZeros turns into "8".
                        mContext.getString(
                            R.string.download_chapter_discount,
                            BigDecimal(((it.discount * 100).roundToInt() / 10.0).toString())
                                .stripTrailingZeros().toPlainString()
                        )
                    } else {
                        // Example: discount 0.85 gives (1 - 0.85) * 100 = 15, shown as "15%".
                        mContext.getString(
                            R.string.download_chapter_discount,
                            "${((1 - it.discount) * 100).roundToInt()}%"
                        )
                    }
                }
            )
                .setGone(
                    R.id.download_discount,
                    it.discount < 1f
                )
            val originPrice = helper.getView<TextView>(R.id.original_price)

            // Rows are reused, so both branches must set the strike-through flag and the color.
            if (it.discount < 1f) {
                // OR sets the strike-through bit while keeping the paint's other flags; the else
                // branch clears only that bit with AND NOT.
                originPrice.paint.flags = originPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                originPrice.setTextColor(mContext.resources.getColor(R.color.color_A3A1A6))
            } else {
                originPrice.paint.flags = originPrice.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                originPrice.setTextColor(mContext.resources.getColor(R.color.color_333333))
            }

            // The row container and the indicator view both get the same selected state from
            // comparing this row's position with selectedPosition.
            helper.getView<View>(R.id.download_item).isSelected = selectedPosition == helper.bindingAdapterPosition
            helper.getView<View>(R.id.selected_view).isSelected =
                selectedPosition == helper.bindingAdapterPosition
        }
    }
}
