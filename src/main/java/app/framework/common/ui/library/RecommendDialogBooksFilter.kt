/*
 * Accepts a Recommend only when its dataList has at least one entry.
 */
package app.framework.common.ui.library

import app.model.Recommend

private object RecommendDialogBooksFilter :
    (Recommend) -> Boolean {
    override fun invoke(p1: Recommend): Boolean = p1.dataList.isNotEmpty()
}
