/*
 * Binds reading-history rows and tracks which of them are selected. The selection is held in two
 * ArraySets, one of book ids and one of positions; the click listener changes them and
 * clearSelection empties them, while selectionCount pushes the selected total to subscribers. Each
 * bind sets the checkbox from selectedIds and shows it only in select mode.
 */
package app.framework.common.ui.history

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.novanovel.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.model.ReadLogItem
import androidx.collection.ArraySet as c_2

class HistorySelectAdapter : BaseQuickAdapter<ReadLogItem, BaseViewHolder>(ArrayList()) {
    val selectedIds = c_2<Int>(0)
    val selectedPositions = c_2<Int>(0)

    /**
     * This flag is read only during binding, so after it changes the rows must be rebound, for
     * example with notifyDataSetChanged, for the checkboxes to show or hide.
     */
    var selectMode = false
    val selectionCount = ObservableValue(0)

    inner class ObservableValue<T : Any>(var value: T) {
        // A BehaviorSubject gives each new subscriber the latest emitted count as well as the
        // counts emitted after it subscribes.
        val subject = io.reactivex.subjects.BehaviorSubject.create<T>()
        fun update(newValue: T) {
            subject.onNext(newValue)
        }
    }

    fun clearSelection() {
        selectedIds.clear()
        selectedPositions.clear()
        selectionCount.update(0)
        // Every row is rebound, because any row may have had its checkbox ticked.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: ReadLogItem) {
        // The time text treats readTime as seconds and multiplies it by 1000 for Date, so 90
        // becomes 90000 ms.
        helper.setText(R.id.history_item_book_name, item.bookName)
            .setText(
                R.id.history_item_book_time,
                SimpleDateFormat(
                    mContext.getString(R.string.datetime_format_seconds),
                    Locale.getDefault(),
                ).format(Date(item.readTime * 1000L)),
            )
            .setText(
                R.id.history_item_book_chapter,
                mContext.getString(R.string.history_read_progress).format(item.position),
            )
            .setChecked(
                R.id.history_item_book_checkbox,
                selectedIds.contains(item.bookId),
            )
            .setVisible(R.id.history_item_book_checkbox, selectMode)

        val coverView: ImageView = helper.getView(R.id.history_item_book_cover)
        Glide.with(mContext).load(item.bookCover)
            .apply(
                (com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.place_holder_cover) as com.bumptech.glide.request.RequestOptions)
                    .error(R.drawable.default_cover)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(coverView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        convert(holder, getItem(position))
    }

    /**
     * Adapter positions include header rows, so with one header, position 3 reads mData[2].
     */
    override fun getItem(position: Int): ReadLogItem =
        mData[position - headerLayoutCount] as ReadLogItem

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(parent, R.layout.item_history_list)
    }
}
