package app.framework.common.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.StoreDataRepository
import com.elritix.data.SystemDataRepository
import event.LoadState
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

    /** The shelf's manage mode hides the bottom bar (false) and shows it again (true). */
    val bottomBarVisible: PublishSubject<Boolean> get() = toggleSubject

    val positionSubject: PublishSubject<Int> =
        PublishSubject.create()

    var pendingCount = 0

    var hasBadge = false

    var isLoading = false

    val stateFlow: MutableStateFlow<Int> =
        MutableStateFlow(1)

    /** The selected main tab, the same flow MainFragment collects. */
    val tabIndex: MutableStateFlow<Int> get() = stateFlow

    /** Signals a resume of the main screen; nothing listens yet. */
    val showReviewDialogNotifier: PublishSubject<Unit> = PublishSubject.create()

    /** True when a ranking category beyond the third is chosen (MultiListener); nothing reads it yet. */
    val deepTabSelected: PublishSubject<Boolean> = PublishSubject.create()


    /** The latest version check; ensureUpdate in MainActivity shows the dialog. */
    val updateSuccess: Observable<Resource<AppVersionNew>> get() = updateSubject

    /** The shell's stored settings and the discover-channel trigger (one object, several names). */
    @JvmField
    val fetchDiscoverChannel = ShellSettings()
    val repository: ShellSettings get() = fetchDiscoverChannel
    val quickSettingsViewModel: ShellSettings get() = fetchDiscoverChannel

    /**
     * The discover channels.
     */
    val channelsSubject =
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
                badgeSource.getUserCenterBadge()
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
                list.addAll(data.list)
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
        return list?.indexOfFirst { it.channelId == repository.lastChannel() } ?: 0
    }

    /** Asks for the newest app version; the answer comes through updateSuccess. */
    fun requestUpdate() {
        system.checkUpdateNew()
            .map { Resource(it) }
            .onErrorReturn { Resource(LoadState.Error(it)) }
            .subscribe(updateSubject::onNext)
            .apply { disposables.add(this) }
    }

    /** Asks for the user badge again (debounced above). */
    fun refresh() {
        badgeRequestSubject.onNext(Unit)
    }

    private val system: SystemDataRepository
        get() = settingsStore as SystemDataRepository

    inner class ShellSettings {
        private val cache get() = RepositoryProvider.store.cache

        fun isFirstLaunch(): Boolean = system.isFirstOpen()

        fun isVisitor(): Boolean = RepositoryProvider.isTypeOneUser

        fun setDeeplinkSource(source: String) = cache.putString("deeplink_source", source)

        /** When the notification tip was last shown. */
        fun getTime(): Long = system.getShowPushNoticeTime()

        fun getVisitorWarnTime(): Long = system.getLastRemindLoginTime()

        fun updateVisitorWarnTime() = system.saveRemindLoginTime()

        fun setLanguage(code: Int) = cache.putInt("language_code", code)

        /** Remembers the channel on screen; the pager opens at it next time. */
        fun fetchDiscoverChannel(channelId: String) = cache.putString("discover_channel", channelId)

        fun post(channelId: String) = fetchDiscoverChannel(channelId)

        fun lastChannel(): String = cache.getString("discover_channel", "home")

        fun start() = this@MainViewModel.fetchDiscoverChannel()

        /** The privacy agreement was accepted: the next start skips it. */
        fun trigger() {
            system.markFirstOpened()
            start()
        }
    }

    /** Sends the app language to the account (v1/user.setUserLang); the result is not shown. */
    fun updateUserLanguage(lang: String) {
        disposables.add(
            (RepositoryProvider.getProfileRepository() as com.elritix.data.ProfileDataRepository)
                .setUserLang(lang)
                .subscribe({}, {})
        )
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
                    RepositoryProvider.getSystemRepository(),

                    RepositoryProvider.getUserRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
