/*
 * Pushes each wrapped complaint reply into the view model's stateSubject.
 */
package app.framework.common.ui.comment

import event.Resource
import app.model.ComplaintChapter

internal class CommentReportObserver(private val viewModel: CommentViewModel) : (Resource<ComplaintChapter>) -> Unit {
  override fun invoke(t: Resource<ComplaintChapter>) {
    viewModel.stateSubject.onNext(t)
  }
}
