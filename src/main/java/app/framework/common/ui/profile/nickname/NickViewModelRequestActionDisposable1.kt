/*
 * Forwards each received UserAction value onto the view model's action stream.
 */
package app.framework.common.ui.profile.nickname

import app.model.UserVipOwner as UserAction

internal class NickViewModelRequestActionDisposable1(private val `this`: NickViewModel):Function1<UserAction,Unit> {
  override fun invoke(it: UserAction) {
    `this`.action.onNext(it)
  }
}
