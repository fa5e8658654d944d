/*
 * Loads the reading preference list from ProgressApi for the cached section and publishes each
 * stage as a Resource on a BehaviorSubject. It emits Loading first, then one of three results:
 * Empty for an empty list, the list itself, or an Error carrying a code and a description. The
 * load starts in init and runs again on each loadReadingPreferences call. Retries reuse the same
 * subject, so the fragment sees the new sequence without subscribing again. The factory builds
 * only this class, passing in the repository's preference source, and throws for any other class.
 */
package app.framework.common.ui.reading_preference

import androidx.appcompat.widget.h_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.t_2
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.preference.Prefer as PreferenceClass
import progress.ProgressApi
import event.LoadState
import event.Resource

class ReadingPreferenceViewModel(private val useCase: ProgressApi) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val userRepository = RepositoryProvider.userRepository as UserDataRepository

    val preferencesSubject = BehaviorSubject.create<Resource<List<PreferenceClass>>>()

    init {
        loadReadingPreferences()
    }

    fun loadReadingPreferences() {
        // Loading is emitted synchronously before the request, so a subscriber always sees a reset
        // before the new result.
        preferencesSubject.onNext(Resource(LoadState.Loading))
        disposables.add(
            useCase.fetch(RepositoryProvider.store.cache.getSection())
                .doOnSuccess {
                    if (it.preferences.isEmpty()) {
                        preferencesSubject.onNext(Resource(LoadState.Empty))
                    } else {
                        preferencesSubject.onNext(Resource(it.preferences))
                    }
                }
                .doOnError {
                    val code = h_2.c(it, "it", it)
                    val desc = t_2.d(it, "desc")
                    preferencesSubject.onNext(Resource(LoadState.Error(code, desc)))
                }
                .subscribe()
        )
    }

    override fun onCleared() {
        // Clearing drops in-flight requests, so no result is pushed after the screen is gone.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Exposes ReadingPrefers.list under the name preferences used above.
     */
    private val app.preference.ReadingPrefers.preferences get() = list

    class ReadingPreferenceViewModelFactory :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ReadingPreferenceViewModel::class.java))
                return ReadingPreferenceViewModel(useCase = RepositoryProvider.preferenceRepository) as T
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
