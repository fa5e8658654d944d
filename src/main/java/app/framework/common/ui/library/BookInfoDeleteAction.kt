/*
 * Handles the book-info dialog's delete option. It gives the fragment's deleteDialog value a
 * confirm listener bound to this shelf entry, shows the dialog, then logs lib_dia_menu_delete.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import com.novanovel.app.R
import group.deny.app.analytics.FacebookAnalytics
import app.model.ExtendBookShelf
import app.framework.common.ui.library.BookInfoUnlikeCallback as BookInfoDeleteConfirmAction

class BookInfoDeleteAction(
    private val fragment: LibraryFragment,
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
    override fun invoke(shelf: ExtendBookShelf) {
        fragment.deleteDialog.value
            .apply {
                // A new listener is made on every call, so confirming acts on this entry rather
                // than on an earlier one.
                deleteListener = BookInfoDeleteConfirmAction(fragment, shelf)
            }
            .show(
                fragment.childFragmentManager,
                dialog.getString(R.string.library_delete_dialog_hint)
            )
        FacebookAnalytics.mFbLogger.logEvent("lib_dia_menu_delete", null)
        FacebookAnalytics.mAnalytics.onEnd()
    }
}
