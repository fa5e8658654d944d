/*
 * Tells DiffUtil how two history lists differ: rows count as the same item when their bookId
 * matches, and as unchanged only when all seven compared fields match.
 */
package app.framework.common.ui.history

import androidx.recyclerview.widget.DiffUtil
import app.model.ReadLogItem

class HistoryDiffCallback(
    var oldList: List<ReadLogItem>,
    var newList: List<ReadLogItem>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A row with the same bookId but a readTime of 100 before and 200 after is the same item
        // with changed contents, so it is rebound in place rather than removed and reinserted.
        return oldList[oldItemPosition].bookId == newList[newItemPosition].bookId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return oldItem.bookId == newItem.bookId &&
                oldItem.bookName == newItem.bookName &&
                oldItem.chapterTitle == newItem.chapterTitle &&
                oldItem.chapterId == newItem.chapterId &&
                oldItem.position == newItem.position &&
                oldItem.readTime == newItem.readTime &&
                oldItem.bookCover == newItem.bookCover
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // 不使用部分更新
        return null
    }
}
