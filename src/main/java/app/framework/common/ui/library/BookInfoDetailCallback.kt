/*
 * Opens the detail screen for a shelf item's book with source library, then logs the detail menu
 * event and calls onCommit, where the catalog path calls onClose.
 */
package app.framework.common.ui.library

import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.model.ExtendBookShelf
import group.deny.app.analytics.FacebookAnalytics

internal class BookInfoDetailCallback(
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
    override fun invoke(item: ExtendBookShelf) {
        BookDetailActivity.start(
            dialog.requireContext(),
            item.bookShelf.bookId.toString(),
            "library"
        )
        FacebookAnalytics.mFbLogger.logEvent("lib_dia_menu_detail", null)
        FacebookAnalytics.mAnalytics.onCommit()
    }
}
