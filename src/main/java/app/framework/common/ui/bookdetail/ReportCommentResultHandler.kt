/*
 * Shows the outcome of reporting a comment. On success the returned desc goes to x0_2.D. On error
 * the text from ApiHeaders.errorText, built from the error's code and message, goes there instead.
 * Loading and other states do nothing.
 */
package app.framework.common.ui.bookdetail

import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import event.LoadState
import event.Resource
import app.model.ComplaintChapter

internal class ReportCommentResultHandler(private val fragment: BookDetailFragment) : (Resource<ComplaintChapter>) -> Unit {
  override fun invoke(state: Resource<ComplaintChapter>) {
    when (val status = state.state) {
      is LoadState.Success -> {
        // desc is null when the success carries no data.
        x0_2.D(fragment.requireContext(), state.data?.desc)
      }
      is LoadState.Error -> {
        val message = ApiHeaders.errorText(fragment.requireContext(), status.code, status.message)
        x0_2.D(fragment.context, message)
      }
      else -> {}
    }
  }
}
