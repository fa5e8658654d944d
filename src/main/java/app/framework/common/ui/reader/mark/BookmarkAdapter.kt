/*
 * Binds each Bookmark to an item_book_mark row with its chapter title, its trimmed description and
 * its creation time, formatted with the app's datetime pattern in the default locale. Two flags
 * set from outside pick the colours: nightMode chooses the description text colour and highlighted
 * chooses the divider background, while isDark and isSpinner only read and write those flags.
 * convert reads the flags only while binding a row, so rows already on screen keep their old
 * colours until the list is refreshed.
 */
package app.framework.common.ui.reader.mark

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.novanovel.app.R
import group.deny.reader.config.OptionConfig
import app.model.Bookmark
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BookmarkAdapter(optionConfig: OptionConfig) : BaseQuickAdapter<Bookmark, BaseViewHolder>(
    R.layout.item_book_mark
) {

    var highlighted = false
    var nightMode = false

    // The same flags under the names the reader sets.
    var isDark: Boolean
        get() = nightMode
        set(value) {
            nightMode = value
        }
    var isSpinner: Boolean
        get() = highlighted
        set(value) {
            highlighted = value
        }

    override fun convert(holder: BaseViewHolder, item: Bookmark) {
        val helper = holder.setText(R.id.title, item.chapterTitle)
            .setText(R.id.desc, item.markDesc.trim())
        // createTime is read as epoch milliseconds; a value of 0, for example, formats as the
        // start of 1970 UTC, shown in the device time zone.
        val time = item.createTime
        val pattern = mContext.resources.getString(R.string.datetime_format_minute)
        // The pattern is read from resources through mContext, so a new formatter is built for
        // each row that is bound.
        val sdf: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        val instance = Calendar.getInstance()
        instance.timeInMillis = time
        helper.setText(R.id.time, sdf.format(instance.time))
            .setTextColor(
                R.id.desc, if (nightMode) ContextCompat.getColor(
                    mContext,
                    R.color.color_A3A1A6
                ) else ContextCompat.getColor(mContext, R.color.color_22162E)
            )
            .setBackgroundRes(
                R.id.line, if (highlighted) {
                    R.color.color_EDEDED
                } else R.color.color_1Afff
            )
    }
}
