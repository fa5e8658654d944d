/*
 * Sends a nickname update and reports the outcome on the message stream, which the fragment
 * watches.
 */
package app.framework.common.ui.profile.nickname

import app.framework.common.ui.profile.ProfileEvent as PageState
import io.reactivex.CompletableSource

internal class NickViewModelObserveUpdateNickDisposable1(private val `this`: NickViewModel):Function1<String,CompletableSource> {
  override fun invoke(it: String): CompletableSource = `this`.repository.updateNickname(it)
      .doOnComplete {
        // UpdateSuccess makes the fragment show a confirmation and close.
        `this`.message.onNext(PageState.UpdateSuccess)
      }
      .doOnError(NickViewModelObserveUpdateNickErrorHandler(`this`))
      .onErrorComplete()
}
