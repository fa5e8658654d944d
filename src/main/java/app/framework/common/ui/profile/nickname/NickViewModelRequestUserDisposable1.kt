/*
 * Pushes each fetched user into the user stream, which fills the nickname field.
 */
package app.framework.common.ui.profile.nickname

import app.model.User

internal class NickViewModelRequestUserDisposable1(private val `this`: NickViewModel):Function1<User,Unit> {
  override fun invoke(it: User) {
    `this`.user.onNext(it)
  }
}
