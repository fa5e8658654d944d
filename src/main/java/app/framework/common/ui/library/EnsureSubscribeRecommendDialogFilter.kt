package app.framework.common.ui.library

import app.model.Recommend

// No dialog is opened for a recommend without books.
object EnsureSubscribeRecommendDialogFilter : (Recommend) -> Boolean {
    /**
     * A filter predicate that checks only whether the book list is empty.
     */
    override fun invoke(p1: Recommend): Boolean {
        return p1.dataList.isNotEmpty()
    }
}
