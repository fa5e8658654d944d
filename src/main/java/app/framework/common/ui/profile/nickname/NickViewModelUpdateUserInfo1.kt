/*
 * Starts a user info fetch and returns its subscription so the caller can dispose it.
 */
package app.framework.common.ui.profile.nickname

import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.completable.CompletableFromSingle as e_2

internal class NickViewModelUpdateUserInfo1(private val `this`: NickViewModel):Function0<Disposable> {
  /**
   * Wrapping the Single as a Completable drops its value, and onErrorComplete ends quietly on
   * failure.
   */
  override fun invoke(): Disposable = e_2(`this`.repository.fetchUserInfo())
      .onErrorComplete()
      .subscribe()
}
