package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibrarySortDialog
import com.facebook.appevents.codeless.internal.b_2

class OpenSortDialogAction(private val fragment: LibraryFragment) : () -> Unit {
    override fun invoke() {
        val currentSortType = fragment.viewModel.sortMode
        LibrarySortDialog()
            .apply {
                // The dialog receives the current sort mode under the key "SORT_type".
                arguments = b_2.b("SORT_type" to currentSortType)
                sortTypeListener = SortTypeChangedAction(fragment)
            }
            .show(fragment.childFragmentManager, "LibraryFilterDialog")
    }
}
