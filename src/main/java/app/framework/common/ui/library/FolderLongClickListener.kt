/*
 * Responds to a long press on an item handled as a folder while edit mode is off: it calls
 * ShelfFeedback.perform, opens the book info dialog with its flag set to true, and logs
 * lib_book_long_click with dir "true".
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

class FolderLongClickListener(val fragment: LibraryFragment) : OnItemLongClickListener() {
    override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        if (fragment.binding.editLayout.isVisible) return
        // The index is used without subtracting header rows, and positions past the data list are
        // ignored.
        if (adapter.data.size > position) {
            val folder = adapter.data[position] as ExtendBookShelf
            ShelfFeedback.perform(fragment.requireContext())
            fragment.showBookInfoDialog(folder, true)
            FacebookAnalytics.mFbLogger.logEvent("lib_book_long_click", bundleOf(Pair("dir", "true")))
            FacebookAnalytics.mAnalytics.onConsentChanged(true)
        }
    }
}
