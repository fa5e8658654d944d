/*
 * Loads the genre list on creation and publishes it through a BehaviorSubject, so a screen that
 * subscribes later still gets the latest result. Errors become a Resource holding LoadState.Error
 * instead of ending the subject. The fetch subscriptions are disposed when the ViewModel is
 * cleared.
 */
package app.framework.common.ui.genre

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.CouponApi
import app.framework.common.injection.RepositoryProvider
import event.LoadState
import event.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model.NewGenreList

class GenreViewModel constructor(private val repository: CouponApi) : ViewModel() {

    private val disposables = CompositeDisposable()
    val genres: BehaviorSubject<Resource<NewGenreList>> = BehaviorSubject.create()

    init {
        requestGenreList()
    }

    fun requestGenreList() {
        // Calling this again reloads the list. Each call adds another subscription to the same
        // composite, and every result, success or error, is pushed to genres.
        val disposable = repository.getGenreList(null)
            .map { Resource(it) }
            .onErrorReturn { Resource(LoadState.Error(it)) }
            .doOnNext { genres.onNext(it) }
            .subscribe()

        disposables.add(disposable)
    }

    override fun onCleared() = disposables.dispose()

    class Factory : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            //noinspection unchecked
            return if (modelClass.isAssignableFrom(GenreViewModel::class.java))
                // The repository comes from RepositoryProvider, and any other requested class
                // throws.
                GenreViewModel(RepositoryProvider.getRecommendRepository()) as T
            else
                throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
