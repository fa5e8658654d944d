/*
 * Binds download entries into rows and keeps the multi-select state used by edit mode. Selection
 * lives in two sets, book ids and adapter positions, which callers toggle together, and the
 * selected count is pushed through selectionState, whose subject replays the latest count.
 * editMode decides which controls each row shows, so rows must be redrawn after it changes.
 * getItem accounts for header views, and clearSelection resets both sets and the count at once.
 */
package app.framework.common.ui.download.manage

import android.view.ViewGroup
import android.widget.ImageView
import app.model.Download
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.novanovel.app.R

class DownloadSelectAdapter : BaseQuickAdapter<Any, BaseViewHolder>(mutableListOf()) {

    /**
     * setValue and onNext only emit to the BehaviorSubject, so subscribers see the most recent
     * value passed in.
     */
    inner class ObservableValue<T : Any>(private var value: T) {
        val subject = io.reactivex.subjects.BehaviorSubject.create<T>()

        fun setValue(value: T) {
            this.subject.onNext(value)
        }

        fun onNext(value: T) = setValue(value)
    }

    var editMode = false
    val selectedIds = androidx.collection.ArraySet<Int>(0)
    val selectedPositions = androidx.collection.ArraySet<Int>(0)
    /**
     * The subject starts empty, so nothing is emitted until the first setValue.
     */
    val selectionState = ObservableValue(0)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(parent, R.layout.item_download_list)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as Download
        // The state icon and cancel button depend on edit mode being off and the entry being
        // unfinished, and the checkbox depends on editMode. Only the cancel button reports clicks
        // to the child-click listener.
        holder
            .setText(
                R.id.download_item_book_name,
                item.bookName
            )
            .setText(
                R.id.download_item_book_subclass,
                item.subClassName
            )
            .setText(
                R.id.download_item_book_chapter_num,
                mContext.getString(
                    when (item.downloadState) {
                        // For example, state 0 with 12 downloaded chapters fills the downloaded
                        // string with 12, while states 1 and 2 fill their strings with
                        // downloadingChapterNum.
                        0 -> R.string.download_list_chapter_downloaded
                        1 -> R.string.download_list_chapter_to_be_downloaded
                        else -> R.string.download_list_chapter_downloading
                    },
                    if (item.downloadState == 0) item.downloadedChapterNum
                    else item.downloadingChapterNum
                )
            )
            .setChecked(
                R.id.download_item_book_checkbox,
                selectedIds.contains(item.bookId)
            )
            .setGone(
                R.id.download_item_state,
                !editMode && item.downloadState != 0
            )
            .setGone(
                R.id.download_item_cancel,
                !editMode && item.downloadState != 0
            )
            .setGone(
                R.id.download_item_book_checkbox,
                editMode
            )
            .addOnClickListener(R.id.download_item_cancel)
        val imageView = holder.getView<ImageView>(R.id.download_item_book_cover)
        Glide.with(imageView)
            .load(item.cover?.vert)
            .apply(
                (com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.place_holder_cover) as com.bumptech.glide.request.RequestOptions)
                    .error(R.drawable.default_cover)
            )
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
            .into(imageView)

        val state = holder.getView<ImageView>(R.id.download_item_state)
        // State 2 shows the downloading icon, and every other state gets the pending icon.
        if (item.downloadState == 2) {
            state.setImageResource(R.drawable.ic_edit_download_state_downloading)
        } else {
            state.setImageResource(R.drawable.ic_edit_download_state_pending)
        }
    }

    override fun getItem(position: Int): Any {
        // Positions count headers; with one header, position 1 returns data[0].
        val index = position - headerLayoutCount
        return data[index]
    }

    fun clearSelection() {
        selectedIds.clear()
        selectedPositions.clear()
        // Publishes 0 and redraws every row so that no checkbox stays checked.
        selectionState.setValue(0)
        notifyDataSetChanged()
    }
}
