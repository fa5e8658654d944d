package app.framework.common.ui.reader

import android.view.View
import android.widget.AbsListView

/**
 * Follows the catalog's visible range: when the chapter being read is scrolled out of view, the
 * position pointer shows, pointing up or down to it.
 */
class ReaderScrollListener(private val fragment: ReaderFragment) : AbsListView.OnScrollListener {

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (totalItemCount == 0 || fragment.isBindingNull()) return
        fragment.minIndex = firstVisibleItem + 1
        fragment.maxIndex = firstVisibleItem + visibleItemCount
        val position = fragment.getChapterPosition(fragment.mViewModel.currentChapter().id) + 1
        val offScreen = position < fragment.minIndex || position > fragment.maxIndex
        ReaderFragment.getBinding(fragment).readerCatalogPositionPointer.visibility =
            if (offScreen) View.VISIBLE else View.GONE
        if (offScreen) fragment.switchCatalogOrder(position < fragment.minIndex)
    }
}
