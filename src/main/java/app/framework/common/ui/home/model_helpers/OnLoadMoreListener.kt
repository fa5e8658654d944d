package app.framework.common.ui.home.model_helpers

/** A list that loads its next page on demand. */
interface OnLoadMoreListener {
    fun onLoadMore(page: Int)

    fun hasMoreToLoad(): Boolean
}
