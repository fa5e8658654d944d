/*
 * Maps a nickname update failure to an ErrorEvent with the resolved code and description, on the
 * view model's message stream.
 */
package app.framework.common.ui.profile.nickname

import app.framework.common.ui.profile.ProfileEvent as PageState
import com.elritix.common.transform.ExceptionTransform

internal class NickViewModelObserveUpdateNickErrorHandler(private val `this`: NickViewModel):Function1<Throwable,Unit> {
  override fun invoke(it: Throwable) {
    val e = ExceptionTransform.resolveError(it)
    `this`.message.onNext(
        PageState.ErrorEvent(e.code, e.desc)
    )
  }
}
