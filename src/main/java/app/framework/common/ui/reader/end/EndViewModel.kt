package app.framework.common.ui.reader.end

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.data.api.BookApi
import app.data.api.CouponApi
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.DedicatedData
import app.model.EndPageBook
import app.model.LastPageBookInfo
import app.model.ShareInfo

import com.elritix.data.ProfileDataRepository

import event.Resource

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject as a_2

/**
 * All loads start as soon as the object is built, so observers that subscribe later miss earlier
 * PublishSubject emissions; what the page shows of these loads is kept in BehaviorSubjects (a_2),
 * which hand their latest value to a later observer.
 */
class EndViewModel(
    val bookId: Int,
    val bookRepository: BookApi,
    val endPageRepository: CouponApi
) : ViewModel() {

    val profileRepository: ProfileDataRepository = RepositoryProvider.getProfileRepository() as ProfileDataRepository

    val disposables = CompositeDisposable()
    val bookDetailSubject = a_2.create<Book>()
    val endPageBooksSubject = a_2.create<Resource<List<EndPageBook>>>()
    /**
     * This completes after the last page, so later subscribers receive only the completion.
     */
    val endPageBookSubject = PublishSubject.create<EndPageBook>()
    /**
     * Each successful page pushes the next offset here, starting from 0.
     */
    val offsetSubject = PublishSubject.create<Int>()
    val likeSubject = PublishSubject.create<Resource<Boolean>>()
    val couponPrizeSubject = PublishSubject.create<Resource<Boolean>>()
    val shareInfoSubject = PublishSubject.create<Resource<ShareInfo>>()
    val dedicatedCouponSubject = a_2.create<DedicatedData>()
    val lastPageBookSubject = a_2.create<LastPageBookInfo>()
    init {
        loadData()
    }

    fun loadData() {
        bookRepository.getBook(bookId, false).subscribe(FetchBookOnNext(this), FetchBookOnError)
            .apply { disposables.add(this) }
        bookRepository.getLastPageBookInfo(bookId).doOnSuccess(LastPageBookOnNext(this)).subscribe()
            .apply { disposables.add(this) }
        bookRepository.getDedicatedCoupon(bookId).doOnSuccess(DedicatedCouponOnNext(this)).subscribe()
            .apply { disposables.add(this) }
        offsetSubject
            .flatMapSingle(FetchEndPageBooks(this)).subscribe()
            .apply { disposables.add(this) }
        // Collects every fetched end page book and hands the list over once paging completes
        val list = mutableListOf<EndPageBook>()
        endPageBookSubject
            .doOnNext(FixEndPageBookOnNext(list))
            .doOnComplete(EndBookListRunnable(this, list))
            .subscribe()
            .apply { disposables.add(this) }
        // This must come after both subscriptions above, because PublishSubject does not replay
        // and an earlier offset would be lost.
        offsetSubject.onNext(0)
    }

    /** Share info for this book (share_type 1, target = the book); results go to shareInfoSubject. */
    fun getShareInfo() {
        shareInfoSubject.onNext(Resource.loading())
        disposables.add(profileRepository.getShareInfo(1, bookId).subscribe(
            { shareInfoSubject.onNext(Resource.success(it)) }, { shareInfoSubject.onNext(Resource.error(it)) }))
    }

    /** Claims the end-of-book bonus (v1/event.getBookLastPageGetPremiumPrize); BookApi.getBookLastReward is that call. */
    fun getDedicatedCouponPrize(eventId: Int, prizeId: Int) {
        disposables.add(bookRepository.getBookLastReward(eventId, prizeId).subscribe(
            { couponPrizeSubject.onNext(Resource.success(true)) }, { couponPrizeSubject.onNext(Resource.error(it)) }))
    }

    override fun onCleared() = disposables.dispose()

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EndViewModel(
                bookId,
                RepositoryProvider.getBookRepository(),
                RepositoryProvider.getRecommendRepository()
            ) as T
        }
    }
}
