/*
 * Forwards each list of users it receives into the view model's history subject.
 */
package app.framework.common.ui.wallet

import app.model.User as UserInfo

class HistoryUserConsumer(private val viewModel: WalletViewModel) : Function1<List<UserInfo>, Unit> {
    override fun invoke(p1: List<UserInfo>) {
        viewModel.historySubject.onNext(p1)
    }
}
