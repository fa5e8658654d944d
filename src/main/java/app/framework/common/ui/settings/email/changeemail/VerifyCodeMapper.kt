/*
 * Ignores the verification Message and switches the chain to a new fetchUserInfo call on the view
 * model's userRepository.
 */
package app.framework.common.ui.settings.email.changeemail

import app.model.Message
import app.model.User as UserInfo

import io.reactivex.SingleSource as Mapper

internal class VerifyCodeMapper(private val viewModel: ChangeEmailViewModel) : (Message) -> Mapper<out UserInfo> {
    override fun invoke(p1: Message): Mapper<out UserInfo> {
        return viewModel.userRepository.fetchUserInfo()
    }
}
