/*
 * Holds one book's reader gift state and exposes it through three Rx subjects: the ad config, the
 * reward log entry and the outcome of a decrement. Construction requests the ad config at once,
 * but only when the user is logged in. The two BehaviorSubjects replay their latest value to late
 * subscribers. decrementResult is a PublishSubject, so it only reaches observers already
 * subscribed when the callable finishes. Each request is added to disposables, and onCleared
 * disposes them so pending work stops delivering.
 */
package app.framework.common.ui.reader.gift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.readergift.ReaderGiftDataRepository
import app.reader.gift2.LogEntry
import app.reader.gift2.ReaderGift
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ReaderGiftViewModel(var bookId: Int) : ViewModel() {

    @JvmField val disposables = CompositeDisposable()
    val repository = ReaderGiftDataRepository(RepositoryProvider.readerGiftStore)
    val adConfigSubject = BehaviorSubject.create<ReaderGift>()
    val rewardsSubject = BehaviorSubject.create<LogEntry>()
    val decrementSubject = PublishSubject.create<Boolean>()

    init {
        getBookGiftAdConfig()
    }

    // The subjects and request under the names the reader uses.
    val readerGift: BehaviorSubject<ReaderGift> get() = adConfigSubject
    val giftReward: BehaviorSubject<LogEntry> get() = rewardsSubject
    val decrementResult: PublishSubject<Boolean> get() = decrementSubject

    fun requestGift() = getBookGiftAdConfig()

    // A gift round ended (one show used), and a watched gift ad is claimed.
    fun receiveGift() = decrementReaderGift()

    fun receiveAdGift(streak: Int, rewardNum: Int) = getRewardsByBookId(streak, rewardNum)

    /**
     * Runs ReaderGiftCallable on the io scheduler and pushes its Boolean to decrementSubject on
     * that io thread, so observers that touch views must switch threads themselves.
     */
    fun decrementReaderGift() {
        disposables.add(
            Single
                .fromCallable(ReaderGiftCallable(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSuccess { decrementSubject.onNext(it) }
                .subscribe()
        )
    }

    fun getBookGiftAdConfig() {
        // A logged-out user gets no request, and readerGift stays empty.
        if (!RepositoryProvider.isLoggedIn) return
        disposables.add(
            repository.fetchAdsConfigForBook(RepositoryProvider.currentUserId, bookId)
                .doOnSuccess { config ->
                    config?.let { adConfigSubject.onNext(it) }
                }
                .subscribe()
        )
    }

    /**
     * Requests the ad reward for this book at the given streak and hands the entry to giftReward,
     * which replays it to anyone who subscribes later.
     */
    fun getRewardsByBookId(streak: Int, rewardNum: Int) {
        disposables.add(
            repository.getBookRewardByAd(RepositoryProvider.currentUserId, bookId, streak) // the ad page id is the ads_id
                .doOnSuccess {
                    rewardsSubject.onNext(it)
                }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * ViewModelProvider uses this to build the model with a book id; it ignores modelClass and
     * always returns a ReaderGiftViewModel.
     */
    class ReaderGiftViewModelFactory(private val bookId: Int) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ReaderGiftViewModel(bookId) as T
    }
}
