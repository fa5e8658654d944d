/*
 * Pushes each wrapped delete result into the view model's commentActionSubject.
 */
package app.framework.common.ui.comment

import event.Resource
import app.model.Message as Message2

internal class CommentDeleteObserver(private val viewModel: CommentViewModel) : (Resource<Triple<Int, Int, Message2>>) -> Unit {
  override fun invoke(t: Resource<Triple<Int, Int, Message2>>) {
    viewModel.commentActionSubject.onNext(t)
  }
}
