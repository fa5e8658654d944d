/*
 * Opens the index screen for a shelf item's book from the book-info dialog, then logs
 * lib_dia_menu_catalog and calls onClose on the analytics object.
 */
package app.framework.common.ui.library

import app.framework.common.ui.bookdetail.index.BookIndexActivity
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.model.ExtendBookShelf
import group.deny.app.analytics.FacebookAnalytics

internal class BookInfoCatalogCallback(
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
    override fun invoke(item: ExtendBookShelf) {
        BookIndexActivity.start(dialog.requireContext(), item.bookShelf.bookId.toString())
        FacebookAnalytics.mFbLogger.logEvent("lib_dia_menu_catalog", null)
        FacebookAnalytics.mAnalytics.onClose()
    }
}
