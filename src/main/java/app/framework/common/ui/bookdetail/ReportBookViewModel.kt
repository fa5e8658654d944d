/*
 * Sends report and block requests through SearchApi and republishes each outcome into a
 * BehaviorSubject, so a late subscriber still receives the latest value. Three flows run
 * independently: reporting a comment, blocking a user and reporting book content, each with its
 * own subject. Failed requests are turned into Resource values holding LoadState.Error, so the
 * subjects only ever receive onNext. All subscriptions go into one CompositeDisposable that is
 * cleared when the ViewModel ends.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import io.reactivex.subjects.BehaviorSubject
import androidx.lifecycle.ViewModelProvider
import app.data.api.SearchApi
import app.framework.common.injection.RepositoryProvider
import app.model.ComplaintChapter
import app.model.Message as Message2
import event.LoadState
import event.Resource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable


class ReportBookViewModel(val repository: SearchApi) : ViewModel() {

  private val disposables = CompositeDisposable()

  val reportCommentResult = BehaviorSubject.create<Resource<ComplaintChapter>>()

  /**
   * Each value pairs the position and commentId passed to blockUser with the server message,
   * echoed back unchanged.
   */
  private val blockUserSubject = BehaviorSubject.create<Resource<Triple<Int, Int, Message2>>>()

  val reportResult = BehaviorSubject.create<Resource<Message2>>()

  /**
   * Unlike the other two flows, an error here keeps the throwable itself in LoadState.Error
   * instead of a separate code and description.
   */
  fun reportComment(id: Int, type: Int) {
    disposables.add(
      repository.reportComment(id, type)
        .map { Resource(it) }
        .onErrorReturn { Resource(LoadState.Error(it)) }
        .doOnSuccess { reportCommentResult.onNext(it) }
        .subscribe()
    )
  }

  fun observeBlockUser(): Observable<Resource<Triple<Int, Int, Message2>>> {
    return blockUserSubject.hide()
  }

  fun blockUser(position: Int, commentId: Int, blockUserId: String) {
    disposables.add(
      repository.blockUser(blockUserId)
        .map { Resource(Triple(position, commentId, it)) }
        .onErrorReturn {
          val code = androidx.appcompat.widget.h_2.c(it, "it", it)
          val desc = androidx.recyclerview.widget.t_2.d(it, "desc")
          Resource(LoadState.Error(code, desc))
        }
        .doOnSuccess { blockUserSubject.onNext(it) }
        .subscribe()
    )
  }

  fun reportChapterIssues(bookId: Int, content: String) {
    disposables.add(
      repository.reportBookContent(bookId, content)
        .map { Resource(it as Message2) }
        .onErrorReturn {
          val code = androidx.appcompat.widget.h_2.c(it, "it", it)
          val desc = androidx.recyclerview.widget.t_2.d(it, "desc")
          Resource(LoadState.Error(code, desc))
        }
        .doOnSuccess { reportResult.onNext(it) }
        .subscribe()
    )
  }

  override fun onCleared() {
    disposables.clear()
  }

  class Factory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // Builds the ViewModel with the book report repository from RepositoryProvider.
      return ReportBookViewModel(RepositoryProvider.bookReportRepository) as T
    }
  }

}
