/*
 * Switches the catalog panel to the contents tab: shows the catalog state view, hides the bookmark
 * view, and marks only the contents tab selected; TableMarkSelector does the reverse.
 */
package app.framework.common.ui.reader

import android.view.View

internal class TabContentSelector(
    private val fragment: ReaderFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        ReaderFragment.getBinding(fragment).readerCatalogState.visibility = View.VISIBLE
        ReaderFragment.getBinding(fragment).bookMarkView.visibility = View.GONE
        ReaderFragment.getBinding(fragment).tableContent.isSelected = true
        ReaderFragment.getBinding(fragment).tableMark.isSelected = false
    }
}
