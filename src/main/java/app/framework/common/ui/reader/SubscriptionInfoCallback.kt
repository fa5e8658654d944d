/*
 * Handles the subscription info request. On Success it opens a SubscribeDialog with the returned
 * chapter info, the book id, a SubscribeDialogListener and a ReaderCancelListener created with 1.
 * On Error it hides loading and passes the message to x0_2.D. Other states do nothing.
 */
package app.framework.common.ui.reader

import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import state.RequestState

class SubscriptionInfoCallback(private val fragment: ReaderFragment) : (RequestState) -> Unit {
  override fun invoke(p1: RequestState) {
      if (p1 is RequestState.Success) {
        val chapterInfo = p1.data
        val dialog = SubscribeDialog(fragment.requireContext())
        val bookId = fragment.bookId.toString()
        dialog.info = chapterInfo
        // extraInfo is set to null explicitly, so only info describes the subscription.
        dialog.extraInfo = null
        dialog.bookId = bookId
        dialog.listener = SubscribeDialogListener(fragment, chapterInfo)
        dialog.setOnCancelListener(ReaderCancelListener(fragment, 1))
        dialog.show()
      } else if (p1 is RequestState.Error) {
        val message = ApiHeaders.errorText(fragment.requireContext(), p1.code, p1.desc)
        // The error is shown in the state helper only while isResumedFlag is false; the message is
        // passed to x0_2.D in both cases.
        if (!fragment.isResumedFlag) {
          fragment.mStateHelper.setErrorDesc(message)
          fragment.mStateHelper.showError()
        }
        fragment.setLoading(false)
        x0_2.D(fragment.requireContext(), message)
      }
  }
}
