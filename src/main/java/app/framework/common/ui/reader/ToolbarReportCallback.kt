/*
 * Reports the current chapter with the type chosen in the dialog, then pushes the outcome into the
 * view model's reportChapterResult.
 */
package app.framework.common.ui.reader

import event.LoadState
import event.Resource

class ToolbarReportCallback(private val fragment: ReaderFragment) : (Int) -> Unit {
  override fun invoke(p1: Int) {
    val model = fragment.bookViewModel
    val chapterId = fragment.bookViewModel.requireCurrentChapter().mChapterPosition
    // Errors become Resource(Error(0, message), null) instead of ending the stream, so
    // reportChapterResult receives failures as well as successes.
    val disposable = model.repository.reportChapter(model.bookId, chapterId, p1)
        .map { Resource(LoadState.Success, it) }
        .onErrorReturn { Resource(LoadState.Error(0, it.message.orEmpty()), null) }
        .doOnSuccess { model.reportChapterResult.onNext(it) }
        .subscribe()
    // Kept in the view model's disposables so the request is disposed together with them.
    model.disposables.add(disposable)
  }
}
