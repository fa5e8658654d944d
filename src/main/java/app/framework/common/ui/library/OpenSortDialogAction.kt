/*
 * Opens the sort dialog with the current sortMode passed under "SORT_type". It wires in
 * SortTypeChangedAction, so a pick sets sortMode and requests the bookshelf again.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibrarySortDialog
import androidx.core.os.bundleOf

class OpenSortDialogAction(private val fragment: LibraryFragment) : () -> Unit {
    override fun invoke() {
        val currentSortType = fragment.viewModel.sortMode
        LibrarySortDialog()
            .apply {
                arguments = bundleOf("SORT_type" to currentSortType)
                sortTypeListener = SortTypeChangedAction(fragment)
            }
            .show(fragment.childFragmentManager, "LibraryFilterDialog")
    }
}
