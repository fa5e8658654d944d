package app.framework.common.ui.settings.email.resetpwd

import app.model.Message as Message2
import app.model.User
import io.reactivex.SingleSource as Mapper

/**
 * Ignores the verification message and switches to repository.fetchUserInfo() for the user.
 */
internal class VerifyEmailCodeSwitch(private val viewModel: ResetPwdViewModel) : (Message2) -> Mapper<out User> {
    override fun invoke(it: Message2) = viewModel.repository.fetchUserInfo()
}
