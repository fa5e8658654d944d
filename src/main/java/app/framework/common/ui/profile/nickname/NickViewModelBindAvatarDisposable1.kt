/*
 * Uploads an avatar file and turns the result into a Completable that never fails, so callers see
 * only completion.
 */
package app.framework.common.ui.profile.nickname

import java.io.File
import io.reactivex.CompletableSource

internal class NickViewModelBindAvatarDisposable1(private val `this`: NickViewModel):Function1<File,CompletableSource> {
  override fun invoke(it: File): CompletableSource = `this`.repository.uploadAvatar(it)
      .doOnComplete {
        // A plain marker object on avatarUpdated signals that the upload finished.
        `this`.avatarUpdated.onNext(Any())
      }
      .doOnError(NickViewModelBindAvatarErrorHandler(`this`))
      .onErrorComplete()
}
