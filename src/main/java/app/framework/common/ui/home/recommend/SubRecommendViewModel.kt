/*
 * Loads one sub-recommend by id from the repository and publishes the result on a BehaviorSubject,
 * which replays the latest value to new subscribers. The load starts in init and is repeated by
 * each requestSubRecommend call, and onCleared disposes of every request still pending.
 */
package app.framework.common.ui.home.recommend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import event.Resource
import app.model.SubRecommend
import app.data.api.RewardApi

class SubRecommendViewModel(
    private val recommendId: Int,
    private val repository: RewardApi
) : ViewModel() {
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    val recommendSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<SubRecommend>>()

    /**
     * The factory supplies the repository itself, and accepts only SubRecommendViewModel or one of
     * its supertypes.
     */
    class Factory(private val recommendId: Int) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(SubRecommendViewModel::class.java)) {
                SubRecommendViewModel(
                    recommendId,
                    RepositoryProvider.getStoreRepository()
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }

    }

    init {
        requestSubRecommend()
    }

    /**
     * Failures are turned into an Error resource rather than an error signal, so the subject never
     * terminates and later refreshes still reach subscribers. Earlier requests are not cancelled,
     * so overlapping calls emit in the order they finish.
     */
    fun requestSubRecommend() {
        disposables.add(
            repository.fetchSubRecommend(recommendId, null)
                .map { Resource(it) }
                .onErrorReturn { Resource(event.LoadState.Error(it)) }
                .doOnSuccess { recommendSubject.onNext(it) }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
