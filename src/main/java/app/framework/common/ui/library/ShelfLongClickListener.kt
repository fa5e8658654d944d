/*
 * Handles long presses on shelf rows: outside edit mode, for a real book row, it calls
 * ShelfFeedback.perform, opens the book info dialog with its flag set to false and logs
 * lib_book_long_click with dir "false".
 */
package app.framework.common.ui.library

import android.view.View
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import androidx.core.os.bundleOf
import app.statusbar.ShelfFeedback
import group.deny.app.analytics.FacebookAnalytics
import app.model.ExtendBookShelf

class ShelfLongClickListener(val fragment: LibraryFragment) : OnItemLongClickListener() {
    override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // Rows past fragment.adapter's data, or with bookId -1, are skipped; this check reads
        // fragment.adapter, while the lines below read the adapter passed in.
        if (fragment.binding.editLayout.isVisible || position >= fragment.adapter.data.size || (fragment.adapter.data[position] as ExtendBookShelf).bookShelf.bookId == -1) return
        if (position < adapter.data.size) {
            val shelf = adapter.data[position] as ExtendBookShelf
            // Outside selectionMode, rows whose folderName is one of fragment.folderNames are
            // ignored.
            if (!fragment.selectionMode && fragment.folderNames.contains(shelf.bookShelf.folderName)) return
            ShelfFeedback.perform(fragment.requireContext())
            fragment.showBookInfoDialog(shelf, false)
            FacebookAnalytics.mFbLogger.logEvent("lib_book_long_click", bundleOf(Pair("dir", "false")))
            FacebookAnalytics.mAnalytics.onConsentChanged(false)
        }
    }
}
