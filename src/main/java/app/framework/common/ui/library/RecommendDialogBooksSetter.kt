/*
 * Stores each received Recommend as recommendDialogBooks, replacing whatever the view model held.
 */
package app.framework.common.ui.library

import app.model.Recommend

private class RecommendDialogBooksSetter(private val model: LibraryViewModel) :
    (Recommend) -> Unit {
    override fun invoke(p1: Recommend) {
        model.recommendDialogBooks = p1
    }
}
