/*
 * Opens the filter dialog with the view model's current filter type under "filter_type". It wires
 * in FilterTypeChangedAction, so a choice updates the view model and reloads the bookshelf.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryFilterDialog
import androidx.core.os.bundleOf

class OpenFilterDialogAction(private val fragment: LibraryFragment) : () -> Unit {
    override fun invoke() {
        val currentFilterType = fragment.viewModel.filterType
        LibraryFilterDialog()
            .apply {
                arguments = bundleOf("filter_type" to currentFilterType)
                filterTypeListener = FilterTypeChangedAction(fragment)
            }
            .show(fragment.childFragmentManager, "LibraryFilterDialog")
    }
}
