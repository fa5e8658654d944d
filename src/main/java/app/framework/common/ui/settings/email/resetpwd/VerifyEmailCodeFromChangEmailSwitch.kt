package app.framework.common.ui.settings.email.resetpwd

import app.model.Message as Message2
import app.model.User
import io.reactivex.SingleSource as Mapper

/**
 * Discards the incoming message; the user comes from repository.fetchUserInfo().
 */
internal class VerifyEmailCodeFromChangEmailSwitch(private val viewModel: ResetPwdViewModel) : (Message2) -> Mapper<out User> {
    override fun invoke(it: Message2) = viewModel.repository.fetchUserInfo()
}
