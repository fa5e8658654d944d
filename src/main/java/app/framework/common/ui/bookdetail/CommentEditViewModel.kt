/*
 * Posts a comment through CommentRepository and pushes each outcome into a subject that the screen
 * reads via observeResults. A success is wrapped as a Resource of the result, and a failure
 * becomes a Resource holding LoadState.Error with a code and description. The subject keeps no
 * history, so a screen must subscribe before calling submitComment to see the result. The nested
 * Factory supplies the repository from RepositoryProvider.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.comment.PostCommentResult
import app.framework.common.injection.RepositoryProvider
import event.LoadState
import event.Resource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import usecase.CommentRepository

class CommentEditViewModel(
  val repository: CommentRepository
) : ViewModel() {

  private val disposables = CompositeDisposable()

  private val resultSubject = PublishSubject.create<Resource<PostCommentResult>>()

  /**
   * Argument order differs from the repository call, where commentType moves to third place.
   */
  fun submitComment(commentType: Int, bookId: Int, chapterId: Int, text: String, score: Int) {
    disposables.add(
      repository.postComment(bookId, chapterId, commentType, text, score)
        .doOnSuccess {
          resultSubject.onNext(Resource(it))
        }
        .doOnError {
          // 解析错误码与错误描述
          val code = androidx.appcompat.widget.h_2.c(it, "it", it)
          val desc = androidx.recyclerview.widget.t_2.d(it, "desc")
          resultSubject.onNext(Resource(LoadState.Error(code, desc)))
        }
        .subscribe()
    )
  }

  fun observeResults(): Observable<Resource<PostCommentResult>> {
    return resultSubject.hide()
  }

  override fun onCleared() {
    // Disposes pending posts so no result is pushed after the ViewModel ends.
    disposables.clear()
  }

  class Factory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      if (modelClass.isAssignableFrom(CommentEditViewModel::class.java)) {
        return CommentEditViewModel(RepositoryProvider.commentRepository) as T
      }

      throw IllegalArgumentException("Unknown ViewModel class")
    }

  }
}
