/*
 * Handles the book-info dialog's migration option. If the fragment has dragDisabled set, it passes
 * the migration-full string to x0_2.D and stops. Otherwise it hands the no-op EmptyNoArgAction to
 * runIfLoggedIn with source "library".
 */
package app.framework.common.ui.library

import app.framework.common.runIfLoggedIn
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import app.model.ExtendBookShelf

class BookInfoMigrationAction(
    private val fragment: LibraryFragment,
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
    override fun invoke(shelf: ExtendBookShelf) {
        if (fragment.dragDisabled) {
            x0_2.D(dialog.requireContext(), dialog.getString(R.string.library_book_migration_full))
            return
        }
        fragment.runIfLoggedIn(source = "library", task = EmptyNoArgAction)
    }
}
