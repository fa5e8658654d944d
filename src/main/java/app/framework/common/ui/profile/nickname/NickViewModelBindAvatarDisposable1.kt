package app.framework.common.ui.profile.nickname

import java.io.File

/**
 * Each upload pushes a new Any() on avatarUpdated, a signal with no payload.
 */
internal class NickViewModelBindAvatarDisposable1(private val `this`: NickViewModel):Function1<File,ya.c_2> {
  override fun invoke(it: File): ya.c_2 = `this`.repository.uploadAvatar(it)
      .f {
        `this`.avatarUpdated.onNext(Any())
      }
      .g(NickViewModelBindAvatarErrorHandler(`this`))
      .i()
}
