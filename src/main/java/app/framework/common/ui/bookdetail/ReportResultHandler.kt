/*
 * Follows the same flow as ReportCommentResultHandler for a Message response: on success the
 * message's desc goes to x0_2.D, on error the ApiHeaders.errorText result, and other states are
 * ignored.
 */
package app.framework.common.ui.bookdetail

import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import event.LoadState
import event.Resource
import app.model.Message as Message2

internal class ReportResultHandler(private val fragment: BookDetailFragment) : (Resource<Message2>) -> Unit {
  override fun invoke(state: Resource<Message2>) {
    when (val status = state.state) {
      is LoadState.Success -> {
        // state.data may be null, in which case a null desc is passed.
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
