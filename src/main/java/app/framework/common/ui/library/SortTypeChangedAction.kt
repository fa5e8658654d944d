/*
 * Stores the chosen sort mode on the view model, then requests the bookshelf again.
 */
package app.framework.common.ui.library

class SortTypeChangedAction(private val fragment: LibraryFragment) : (Int) -> Unit {
    override fun invoke(type: Int) {
        fragment.viewModel.also {
            it.sortMode = type
            it.requestBookshelf()
        }
    }
}
