/*
 * Applies a vote result. On success the comment at the pair's index is replaced with a copy of the
 * returned comment, and the whole list is resent with its size as the count. Errors pass the
 * ApiHeaders.errorText result to x0_2.D.
 */
package app.framework.common.ui.bookdetail

import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import app.comment.Comment
import event.LoadState
import event.Resource

internal class VoteResultHandler(private val fragment: BookDetailFragment) : (Resource<Pair<Int, Comment>>) -> Unit {
  override fun invoke(state: Resource<Pair<Int, Comment>>) {
    val status = state.state
    val data = state.data
    when (status) {
      is LoadState.Success -> data?.apply {
        // A copy is stored rather than the returned object; a success with null data changes
        // nothing.
        fragment.totalComments[first] = Comment.copyOf(second)
        fragment.controller.setComments(fragment.totalComments, fragment.totalComments.size)
      }
      is LoadState.Error -> {
        val message = ApiHeaders.errorText(fragment.requireContext(), status.code, status.message)
        x0_2.D(fragment.context, message)
      }
      else -> {}
    }
  }
}
