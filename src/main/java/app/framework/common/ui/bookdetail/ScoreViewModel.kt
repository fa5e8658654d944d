/*
 * Loads and submits a user's score for a book through BookApi and republishes each result as a
 * Resource on a PublishSubject, so a view must subscribe first and then trigger the request.
 * Pending requests are held in one CompositeDisposable that is cleared with the view model.
 */
package app.framework.common.ui.bookdetail

import androidx.appcompat.widget.h_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.t_2
import app.data.api.BookApi
import app.framework.common.injection.RepositoryProvider
import event.LoadState
import event.Resource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model.Score
import app.util.AppUtils

class ScoreViewModel(private val repository: BookApi) : ViewModel() {

    class ViewModelFactory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only ScoreViewModel is supported; any other class gets an IllegalArgumentException.
            if (modelClass.isAssignableFrom(ScoreViewModel::class.java)) {
                return ScoreViewModel(RepositoryProvider.getBookRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    private val disposables = CompositeDisposable()
    private val scoreSubject = PublishSubject.create<Resource<Score>>()

    fun searchScore(id: Int) {
        repository.getUserScore(id)
            .doOnSuccess {
                scoreSubject.onNext(Resource(it))
            }
            .doOnError {
                scoreSubject.onNext(Resource(LoadState.Error(h_2.c(it, "it", it), t_2.d(it, "desc"))))
            }
            .subscribe()
            .let {
                disposables.add(it)
            }
    }

    /**
     * Exposed directly, unlike scoreSubject, which is only handed out hidden through
     * observeScores.
     */
    val submitSubject = PublishSubject.create<Resource<String>>()

    fun submit(id: Int, status: Int) {
        repository.scoreBook(id, status)
            .doOnSuccess {
                submitSubject.onNext(Resource(""))
            }
            .doOnError {
                submitSubject.onNext(Resource(LoadState.Error(h_2.c(it, "it", it), t_2.d(it, "desc"))))
            }
            .subscribe()
            .let {
                disposables.add(it)
            }
    }

    fun observeScores(): Observable<Resource<Score>> {
        return scoreSubject.hide()
    }

    override fun onCleared() {
        // clear disposes any in-flight score or submit request.
        disposables.clear()
        super.onCleared()
    }
}
