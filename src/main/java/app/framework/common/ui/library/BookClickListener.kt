/*
 * Handles taps on library list items in two modes, chosen by whether the edit layout is visible.
 * In edit mode a tap toggles the book's id in the folder adapter's selectedIds, adjusts that
 * folder's entry in folderSelectCounts, publishes the count on selectCountSubject, reports the
 * total selection size and rebinds the row. Otherwise the tapped book opens in ReaderActivity,
 * unless its bookId is 0 or its sectionId is 3 or 6.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.core.view.isVisible
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import app.model.ExtendBookShelf

class BookClickListener(val fragment: LibraryFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        if (fragment.binding.editLayout.isVisible) {
            // Toggle the book's selection and keep the selected count of the current folder in step.
            val folderAdapter = fragment.folderBooksAdapter
            // The position comes from the tapped adapter but indexes folderBooksAdapter after
            // subtracting that adapter's header rows, so both must list the same rows in the same
            // order.
            val book = folderAdapter.data[position - folderAdapter.headerLayoutCount] as ExtendBookShelf
            if (folderAdapter.selectedIds.contains(book.bookShelf.bookId)) {
                folderAdapter.selectedIds.remove(book.bookShelf.bookId)
                if (folderAdapter.folderName.isNotEmpty()) {
                    val count = folderAdapter.folderSelectCounts[folderAdapter.folderName]
                    // On deselection a missing entry is stored as 0 instead of being decremented.
                    if (count == null) {
                        folderAdapter.folderSelectCounts[folderAdapter.folderName] = 0
                    } else {
                        folderAdapter.folderSelectCounts[folderAdapter.folderName] = count - 1
                    }
                }
            } else {
                folderAdapter.selectedIds.add(book.bookShelf.bookId)
                if (folderAdapter.folderName.isNotEmpty()) {
                    val count = folderAdapter.folderSelectCounts[folderAdapter.folderName]
                    // Example: with 2 books already counted for the folder, selecting a third
                    // stores 3, while a folder with no entry starts at 1.
                    if (count == null) {
                        folderAdapter.folderSelectCounts[folderAdapter.folderName] = 1
                    } else {
                        folderAdapter.folderSelectCounts[folderAdapter.folderName] = count + 1
                    }
                }
            }
            // With an empty folderName no count is kept or published, and only the overall
            // selection size below is reported.
            if (folderAdapter.folderName.isNotEmpty()) {
                val count = folderAdapter.folderSelectCounts[folderAdapter.folderName]
                if (count != null) {
                    folderAdapter.folderEvents.selectCountSubject.onNext(Pair(folderAdapter.folderName, count))
                }
            }
            folderAdapter.selectionListener.onSelectionChanged(folderAdapter.selectedIds.size)
            // The non-null payload lets the adapter rebind just this row through its payload path.
            folderAdapter.notifyItemChanged(position, 0)
        } else {
            // sectionId and bookId are both read from the tapped adapter, with header rows
            // subtracted from the position.
            val book = adapter.data[position - adapter.headerLayoutCount] as ExtendBookShelf
            val info = book.bookShelf
            val bookId = book.bookShelf.bookId
            val sectionId = info.sectionId
            // A bookId of 0 makes the tap do nothing.
            if (bookId != 0) {
                // For sectionId 3 or 6 the reader is not opened; the library_warn_comic string is
                // passed to x0_2.D with the fragment's context instead.
                if (sectionId == 3 || sectionId == 6) {
                    // 点击漫画类书籍
                    x0_2.D(
                        fragment.requireContext(),
                        fragment.getString(R.string.library_warn_comic),
                    )
                } else {
                    ReaderActivity.start(fragment.requireContext(), bookId, source = "library")
                }
            }
        }
    }
}
