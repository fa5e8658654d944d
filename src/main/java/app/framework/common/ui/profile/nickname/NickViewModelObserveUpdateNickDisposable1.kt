package app.framework.common.ui.profile.nickname

import app.framework.common.ui.profile.PageState

/**
 * Sends the nickname to the repository; UpdateSuccess on message makes the fragment toast and
 * close.
 */
internal class NickViewModelObserveUpdateNickDisposable1(private val `this`: NickViewModel):Function1<String,ya.c_2> {
  override fun invoke(it: String): ya.c_2 = `this`.repository.updateNickName(it)
      .f {
        `this`.message.onNext(PageState.UpdateSuccess)
      }
      .g(NickViewModelObserveUpdateNickErrorHandler(`this`))
      .i()
}
