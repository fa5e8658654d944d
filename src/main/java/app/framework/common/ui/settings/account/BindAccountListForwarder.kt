/*
 * A function object that pushes a linked-account list into the view model's
 * bindAccountListSubject, sending an empty list in place of null.
 */
package app.framework.common.ui.settings.account

import app.model.AccountList

internal class BindAccountListForwarder(
    private val viewModel: AccountSettingViewModel
) : (List<AccountList>?) -> Unit {
    override fun invoke(p1: List<AccountList>?) {
        val result = p1 ?: emptyList()
        viewModel.bindAccountListSubject.onNext(result)
    }
}
