package app.framework.common.ui.settings.email.bindemail

import app.model.Message as Message2
import app.model.User as UserInfo
import io.reactivex.SingleSource as w_2

/**
 * Drops the Message2 and continues with the repository's fetchUserInfo.
 */
internal class VerifyEmailCodeDisposable2(val viewModel: BindEmailViewModel) : (Message2) -> w_2<out UserInfo> {

    override fun invoke(it: Message2) = viewModel.userRepository.fetchUserInfo()
}
