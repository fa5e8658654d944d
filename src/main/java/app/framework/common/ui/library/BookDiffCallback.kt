/*
 * Compares two snapshots of shelf entries for DiffUtil, so a RecyclerView rebinds only the rows
 * that changed. Rows are matched by tId. Their contents are compared on book id, child-list size,
 * update state, index position and badge fields, and for entries whose bookId is 0 also on folder
 * name and on the order of their children. getChangePayload then tags a changed row with 2 for a
 * folder-name change, 3 for an update-state change, or null for a full rebind.
 */
package app.framework.common.ui.library

import androidx.recyclerview.widget.DiffUtil
import app.model.ExtendBookShelf

class BookDiffCallback(
    private val oldList: List<ExtendBookShelf>,
    private val mNewList: List<ExtendBookShelf>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return mNewList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity rests on tId alone; bookId is only part of the content check, so a row whose
        // bookId changes is rebound in place rather than removed and inserted.
        return oldList[oldItemPosition].bookShelf.tId == mNewList[newItemPosition].bookShelf.tId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val oldBook = oldItem.bookShelf
        val oldFolderSize = oldItem.list.size
        val oldIndex = oldItem.indexPosition
        val newItem = mNewList[newItemPosition]
        val newBook = newItem.bookShelf
        val newFolderSize = newItem.list.size
        val newIndex = newItem.indexPosition
        return ((oldBook.bookId == newBook.bookId) and
                (oldFolderSize == newFolderSize) and
                (oldBook.bookUpdateState == newBook.bookUpdateState)) and
            (if (oldBook.bookId == 0 && newBook.bookId == 0) {
                oldBook.folderName == newBook.folderName
            } else {
                true
            }) and (oldIndex == newIndex) and (oldBook.badgeText == newBook.badgeText) and
            (oldBook.badgeColor == newBook.badgeColor) and run {
            var status = true
            // The size check guarantees the new child list has an entry at every index of the old
            // one, so indexing it inside the loop cannot go out of bounds.
            if ((oldFolderSize == newFolderSize) && (oldBook.bookId == 0 && newBook.bookId == 0)) {
                oldList[oldItemPosition].list.forEachIndexed { index, item ->
                    if (item.bookShelf.order != mNewList[newItemPosition].list[index].bookShelf.order) {
                        status = false
                    }
                }
            }
            status
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldBook = oldList[oldItemPosition].bookShelf
        val newBook = mNewList[newItemPosition].bookShelf
        // The folder-name case is checked first, so a bookId 0 entry that changed both name and
        // update state gets payload 2, not 3.
        return if ((oldBook.bookId == 0 && newBook.bookId == 0) and
            (oldBook.folderName != newBook.folderName)
        ) {
            2
        } else if (oldBook.bookUpdateState != newBook.bookUpdateState) {
            3
        } else {
            null
        }
    }
}
