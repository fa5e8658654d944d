/*
 * Handles a delete result. On success the controller drops the row at the triple's first value. On
 * error the text from ApiHeaders.errorText is passed to x0_2.D.
 */
package app.framework.common.ui.bookdetail

import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import event.LoadState
import event.Resource
import app.model.Message as Message2

internal class DeleteMessageHandler(private val fragment: BookDetailFragment) : (Resource<Triple<Int, Int, Message2>>) -> Unit {
  override fun invoke(state: Resource<Triple<Int, Int, Message2>>) {
    val status = state.state
    val data = state.data
    when (status) {
      is LoadState.Success -> data?.let {
        fragment.controller.removeCommentAt(data.first)
      }
      is LoadState.Error -> {
        val message = ApiHeaders.errorText(fragment.requireContext(), status.code, status.message)
        x0_2.D(fragment.context, message)
      }
      else -> {}
    }
  }
}
