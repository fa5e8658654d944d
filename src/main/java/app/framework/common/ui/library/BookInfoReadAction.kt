/*
 * Opens the reader for the entry's bookId with source "library", using the dialog's context. It
 * then logs lib_dia_menu_read and calls mAnalytics.onMute. requireContext throws if the dialog is
 * detached.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.reader.ReaderActivity
import group.deny.app.analytics.FacebookAnalytics
import app.model.ExtendBookShelf

class BookInfoReadAction(
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
    override fun invoke(shelf: ExtendBookShelf) {
        ReaderActivity.start(
            dialog.requireContext(),
            shelf.bookShelf.bookId, source = "library"
        )
        FacebookAnalytics.mFbLogger.logEvent("lib_dia_menu_read", null)
        FacebookAnalytics.mAnalytics.onMute()
    }
}
