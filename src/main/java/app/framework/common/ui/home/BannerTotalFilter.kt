/*
 * Accepts an operation list only when its total count is above zero.
 */
package app.framework.common.ui.home

import app.model.ActOperationList

private object BannerTotalFilter : Function1<ActOperationList, Boolean> {
    override fun invoke(actOperationList: app.model.ActOperationList): Boolean {
        return actOperationList.total > 0
    }
}
