/*
 * Handles row taps in the download list in two modes, chosen by whether the fragment's edit layout
 * is visible. In edit mode a tap toggles the row's selection in the adapter and publishes the
 * selected count. Otherwise a download in state 0, which the adapter labels as downloaded, opens
 * the reader.
 */
package app.framework.common.ui.download.manage

import android.view.View
import androidx.core.view.isVisible
import app.framework.common.ui.reader.ReaderActivity
import app.model.Download
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class DownloadItemClickListener(
    val fragment: ChapterDownloadManageFragment,
) : OnItemClickListener() {
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        if (fragment.binding.editLayout.isVisible) {
            val adapter = fragment.adapter
            // Header views shift adapter positions, so the data index subtracts headerLayoutCount;
            // for example, with one header, position 3 maps to data[2].
            val index = position - adapter.headerLayoutCount
            val item = adapter.data[index] as Download
            // Ids and raw positions are toggled together so that both sets describe the same rows.
            if (adapter.selectedIds.contains(item.bookId)) {
                adapter.selectedIds.remove(item.bookId)
                adapter.selectedPositions.remove(position)
            } else {
                adapter.selectedIds.add(item.bookId)
                adapter.selectedPositions.add(position)
            }
            // Emits the new count to selectionState's subscribers, then redraws only this row so
            // its checkbox follows selectedIds.
            adapter.selectionState.setValue(adapter.selectedIds.size)
            adapter.notifyItemChanged(position)
        } else if ((fragment.adapter.data[position] as Download).downloadState == 0) {
            // 此处跳转到阅读界面
            ReaderActivity.start(
                fragment.requireContext(),
                (fragment.adapter.data[position] as Download).bookId
            )
        }
    }
}
