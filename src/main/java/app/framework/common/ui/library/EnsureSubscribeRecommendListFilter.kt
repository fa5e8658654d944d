package app.framework.common.ui.library

import app.model.Recommend

// Only recommends with books are shown on the empty shelf.
object EnsureSubscribeRecommendListFilter : (Recommend) -> Boolean {
    /**
     * Same rule as the dialog filter, used for the empty-shelf list.
     */
    override fun invoke(p1: Recommend): Boolean {
        return p1.dataList.isNotEmpty()
    }
}
