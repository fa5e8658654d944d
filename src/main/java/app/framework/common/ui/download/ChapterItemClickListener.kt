/*
 * Handles taps on chapter-download rows: a newly tapped row becomes the adapter's
 * selectedPosition, and only the old and new rows are redrawn.
 */
package app.framework.common.ui.download

import android.view.View
import app.model.ChapterDownloadItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ChapterItemClickListener(val fragment:ChapterDownloadFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = adapter?.data?.get(position)
        if (data is ChapterDownloadItem) {
            with(fragment.adapter) {
                val oldIndex = selectedPosition
                if (position != oldIndex) {
                    selectedPosition = position
                    notifyItemChanged(oldIndex)
                    notifyItemChanged(selectedPosition)
                }
            }
            // This runs even when the same row is tapped again, so the item's state is bound again
            // on every tap.
            fragment.bindChapterState(data)
        }
    }
}
