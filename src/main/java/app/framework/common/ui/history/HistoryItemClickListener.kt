/*
 * Decides what a tap on a history row does. While the select group is visible, the tap toggles
 * that row in the adapter's selection and refreshes the count and the row. Otherwise it opens the
 * book in the reader, except that sections 3 and 6 go to x0_2.D with a warning string.
 */
package app.framework.common.ui.history

import android.view.View
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import app.model.ReadLogItem

class HistoryItemClickListener(val fragment: HistoryFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // While the select group is visible, a click toggles the row's selection instead of opening the
        // book.
        if (fragment.binding.selectGroup.visibility == View.VISIBLE) {
            fragment.adapter.apply {
                val item = getItem(position)
                // 更新选中状态
                if (selectedIds.contains(item.bookId)) {
                    // selectedIds and selectedPositions are always changed together here, so the
                    // two sets stay in step.
                    selectedIds.remove(item.bookId)
                    selectedPositions.remove(position)
                } else {
                    selectedIds.add(item.bookId)
                    selectedPositions.add(position)
                }
                selectionCount.update(selectedIds.size) // 更新计数器

                // Rebinding only this row redraws its checkbox from selectedIds.
                notifyItemChanged(position)
            }
        } else {
            val bookId = (fragment.adapter.data[position] as ReadLogItem).bookId
            when ((fragment.adapter.data[position] as ReadLogItem).section) {
                3, 6 -> x0_2.D(
                    fragment.requireContext(),
                    fragment.getString(R.string.library_warn_comic),
                )

                else -> ReaderActivity.start(fragment.requireContext(), bookId, source = "history")
            }
        }
    }

}
