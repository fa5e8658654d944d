/*
 * Treats any error as a logout result, ignoring the throwable and emitting a marker.
 */
package app.framework.common.ui.profile.nickname

internal class NickViewModelLogOutDisposable2(private val `this`: NickViewModel):Function1<Throwable,Unit> {
  override fun invoke(it: Throwable) {
    `this`.logOutResult.onNext(Any())
  }
}
