/*
 * Handles the book-info dialog's move-out option. If fragment.dragDisabled is set, it passes the
 * migration-full string to x0_2.D and returns.
 */
package app.framework.common.ui.library

import app.framework.common.runIfLoggedIn
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import app.model.ExtendBookShelf

class BookInfoMoveOutAction(
    private val fragment: LibraryFragment,
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
    override fun invoke(shelf: ExtendBookShelf) {
        if (fragment.dragDisabled) {
            x0_2.D(dialog.requireContext(), dialog.getString(R.string.library_book_migration_full))
            return
        }
        // Otherwise the BookInfoMoveOutTask for this entry runs through runIfLoggedIn, which is
        // the only path to the move.
        fragment.runIfLoggedIn(source = "library", task = BookInfoMoveOutTask(shelf, fragment))
    }
}
