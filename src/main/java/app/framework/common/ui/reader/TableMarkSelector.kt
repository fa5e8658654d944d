/*
 * Switches the catalog panel to the bookmark tab, the mirror of TabContentSelector: hides the
 * catalog state view, shows the bookmark view, and marks only the mark tab selected.
 */
package app.framework.common.ui.reader

import android.view.View

internal class TableMarkSelector(
    private val fragment: ReaderFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        ReaderFragment.getBinding(fragment).readerCatalogState.visibility = View.GONE
        ReaderFragment.getBinding(fragment).bookMarkView.visibility = View.VISIBLE
        ReaderFragment.getBinding(fragment).tableContent.isSelected = false
        ReaderFragment.getBinding(fragment).tableMark.isSelected = true
    }
}
