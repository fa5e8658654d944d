package app.framework.common.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.StoreDataRepository
import event.Resource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import app.model.AppVersionNew
import app.model.DiscoverChannel
import app.model.UserBadge
import app.data.api.AppSettingsStore
import app.data.api.DownloadApi
import java.util.concurrent.TimeUnit

class MainViewModel(
    private val settingsStore: AppSettingsStore,
    private val badgeSource: DownloadApi
) : ViewModel() {

    private val storeRepository: StoreDataRepository =
        RepositoryProvider.getStoreRepository() as StoreDataRepository

    private val updateSignal: PublishSubject<Boolean> = PublishSubject.create()

    val updateObservable: Observable<Boolean> = updateSignal.hide()

    private val updateSubject =
        BehaviorSubject.create<Resource<AppVersionNew>>()

    var isFirstLoad = false

    private val disposables = CompositeDisposable()

    /**
     * The latest user badge.
     */
    private val badgeSubject =
        BehaviorSubject.create<UserBadge>()

    /**
     * Requests a reload of the user badge.
     */
    private val badgeRequestSubject =
        PublishSubject.create<Unit>()

    private val toggleSubject =
        PublishSubject.create<Boolean>()

    val toggleObservable: Observable<Boolean> = toggleSubject.hide()

    private val positionSubject: PublishSubject<Int> =
        PublishSubject.create()

    var pendingCount = 0

    var hasBadge = false

    var isLoading = false

    private val stateFlow: MutableStateFlow<Any?> =
        MutableStateFlow(1)

    /**
     * The discover channels.
     */
    private val channelsSubject =
        BehaviorSubject.create<List<DiscoverChannel>>()

    /**
     * A burst of requests within one second collapses into a single fetch, run on the computation
     * scheduler after the quiet period. The fetches for separate bursts may overlap because
     * flatMapCompletable does not wait for the previous fetch to finish.
     */
    init {
        // Badge requests are debounced; failures are swallowed.
        badgeRequestSubject
            .debounce(1, TimeUnit.SECONDS, Schedulers.computation())
            .flatMapCompletable {
                // onErrorComplete ends only this inner fetch, so one failed request leaves the
                // outer subscription alive for later requests.
                badgeSource.getUserBadge()
                    .doOnSuccess {
                        badgeSubject.onNext(it)
                    }.ignoreElement().onErrorComplete()
            }
            .subscribe().apply { disposables.add(this) }
    }

    fun fetchDiscoverChannel() {
        // On success the list starts with two fixed entries, so a fetched channel at index i ends
        // up at index i + 2.
        storeRepository.getChannelList(false)
            .doOnSuccess { data ->
                val list = mutableListOf<DiscoverChannel>()
                list.add(DiscoverChannel("home", "Featured"))
                list.add(DiscoverChannel("ranking", "Ranking"))
                list.addAll(data.channels)
                channelsSubject.onNext(list)
            }
            .doOnError {
                // The fallback has only two entries, with "ranking" first, so positions differ
                // from the success layout.
                channelsSubject.onNext(
                    listOf(
                        DiscoverChannel("ranking", "Ranking"),
                        DiscoverChannel("home", "Home")
                    )
                )
            }
            .subscribe().apply { disposables.add(this) }
    }

    /**
     * Observes the requested discover channel position.
     */
    fun observeChannelPosition(): Observable<Int> {
        return positionSubject.hide()
    }

    fun getRealDiscoverChannelPosition(): Int {
        val list = channelsSubject.value
        // Returns 0 only while no list has been published; an existing list with no matching
        // channelId gives -1.
        return list?.indexOfFirst { it.channelId == settingsStore.getAccessToken() } ?: 0
    }

    /**
     * Observes the user badge.
     */
    fun observeUserBadge(): Observable<UserBadge> {
        return badgeSubject.hide()
    }

    override fun onCleared() {
        // This stops the badge pipeline and any pending channel fetch.
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(c: Class<T>): T {
            // This also accepts supertypes of MainViewModel, such as ViewModel itself.
            if (c.isAssignableFrom(MainViewModel::class.java)) {
                return MainViewModel(
                    RepositoryProvider.getAccountRepository(),
                    RepositoryProvider.getUserRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
