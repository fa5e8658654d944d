/*
 * Forwards each received list of users onto the view model's historyUsers stream.
 */
package app.framework.common.ui.profile.nickname

import app.model.User

internal class NickViewModelObserveHistoryUserDisposable1(private val `this`: NickViewModel):Function1<List<User>,Unit> {
  override fun invoke(it: List<User>) {
    `this`.historyUsers.onNext(it)
  }
}
