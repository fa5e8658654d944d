/*
 * Pushes each user it receives into the view model's user-info subject.
 */
package app.framework.common.ui.wallet

import app.model.User as UserInfo

class UserInfoConsumer(private val viewModel: WalletViewModel) : Function1<UserInfo, Unit> {
    override fun invoke(p1: UserInfo) {
        viewModel.userInfoSubject.onNext(p1)
    }
}
