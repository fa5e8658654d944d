/*
 * Handles the result of subscribing to a book. On Complete it logs the subscription with source
 * "reader", shows loading, fetches the current chapter again with the last flag true, and notifies
 * the fragment. On Error it hides loading and passes ApiHeaders.errorText's text to x0_2.D. Other
 * states are ignored.
 */
package app.framework.common.ui.reader

import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import event.LoadState
import event.Resource
import group.deny.app.analytics.SensorsAnalytics

class SubscribeBookResultCallback(private val fragment: ReaderFragment) : (Resource<Boolean>) -> Unit {
  override fun invoke(p1: Resource<Boolean>) {
    val state = p1.state
    if (state == LoadState.Complete) {
      SensorsAnalytics.subscribeBook(fragment.bookId.toString(), "reader")
      val chapterId = fragment.chapterId
      fragment.setLoading(true)
      fragment.bookViewModel.getCurrentChapter(chapterId, 0, true)
      fragment.onBookSubscribed()
    } else if (state is LoadState.Error) {
      fragment.setLoading(false)
      val error = p1.state as LoadState.Error
      // The text is built from the error's code and desc.
      val message = ApiHeaders.errorText(fragment.requireContext(), error.code, error.desc)
      x0_2.D(fragment.requireContext(), message)
    }
  }
}
