/*
 * Stores the chosen filter type on the view model, then requests the bookshelf again.
 */
package app.framework.common.ui.library

class FilterTypeChangedAction(private val fragment: LibraryFragment) : (Int) -> Unit {
    override fun invoke(type: Int) {
        fragment.viewModel.also {
            it.filterType = type
            it.requestBookshelf()
        }
    }
}
