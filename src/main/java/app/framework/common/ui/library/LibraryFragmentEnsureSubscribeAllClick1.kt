/*
 * Toggles select-all in the shelf list. If the box is checked, it is unchecked and the adapter's
 * selection is cleared. If not, every book id is selected, the count is emitted and the list is
 * redrawn.
 */
package app.framework.common.ui.library

internal class LibraryFragmentEnsureSubscribeAllClick1(private val fragment: LibraryFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        with(fragment.mBinding) {
            if (selectAll.isChecked) {
                selectAll.isChecked = false
                fragment.mAdapter.clearSelection()
            } else {
                selectAll.isChecked = true
                fragment.mAdapter.apply {
                    // Ids are added to the existing set, so books already selected stay selected.
                    // The emitted count is data.size, so 12 books emit 12.
                    selectedIds.addAll(data.map { it.bookShelf.bookId })
                    selectionEvents.emit(data.size)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
