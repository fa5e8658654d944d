package app.framework.common.ui.bookdetail

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ToolbarTitleScrollListener(val fragment: BookDetailFragment, val layoutManager: GridLayoutManager) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The title stays empty while the first row is on top. Otherwise it shows the book name, or stays
        // empty when the book or its name is null.
        fragment.binding.toolbar.title = if (layoutManager.findFirstVisibleItemPosition() == 0) "" else fragment.book?.name ?: ""
    }
}
