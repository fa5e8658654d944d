package app.framework.common.ui.reader

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.BookApi
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PayActivity
import app.model.BatchSubscribeInfo
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Bulk unlock of a book's paid chapters: the locked chapters from chapterId on
 * (availableIdsSubject), the price of the first n of them (subscriptionSubject, from
 * v1/chapter.batch_tips) and buying them (v1/chapter.batch2); the bought ids go to
 * unlockedIdsSubject, a failure's code and text to catalogSubject.
 */
class SubscribeViewModel(val bookId: Int, val chapterId: Int, val type: Int) : ViewModel() {

    val disposables = CompositeDisposable()
    val bookRepository: BookApi = RepositoryProvider.bookRepository
    val repository: SubscribeViewModel get() = this

    val availableIdsSubject: BehaviorSubject<List<Int>> = BehaviorSubject.create()
    val chapterIds: BehaviorSubject<List<Int>> get() = availableIdsSubject
    val subscriptionSubject: BehaviorSubject<BatchSubscribeInfo> = BehaviorSubject.create()
    val unlockedIdsSubject: PublishSubject<List<Int>> = PublishSubject.create()
    val catalogSubject: PublishSubject<Pair<Int, String>> = PublishSubject.create()

    /** The ids the last price was asked for; these are bought. */
    private var selectedIds: List<Int> = emptyList()

    init {
        getAvailableIds()
    }

    /** The paid chapters from chapterId on that are not bought yet, in catalog order. */
    fun getAvailableIds() {
        disposables.add(
            Single.zip(
                bookRepository.getBookChapterList(bookId, false),
                bookRepository.getBookSource(bookId)
            ) { chapters, bought ->
                val owned = bought.chapterIds.toSet()
                val start = chapters.indexOfFirst { it.id == chapterId }.coerceAtLeast(0)
                chapters.drop(start).filter { it.vip == 1 && it.id !in owned }.map { it.id }
            }
                .subscribeOn(Schedulers.io())
                .subscribe(AvailableIdsSubscriber(this), SubscribeChaptersErrorSubscriber(this))
        )
    }

    /** Asks the price of the next [count] locked chapters. */
    fun selectChapter(count: Int) {
        selectedIds = availableIdsSubject.value.orEmpty().take(count)
        disposables.add(
            bookRepository.getBookDownloads(bookId, selectedIds.toIntArray())
                .subscribeOn(Schedulers.io())
                .subscribe(ObserverCountChapterSubscriber(this), ObserverCountErrorSubscriber(this))
        )
    }

    fun selectByTake(count: Int) = selectChapter(count)

    fun requestBatchInfo(count: Int) = selectChapter(count)

    fun getBatchChapters(count: Int) = selectChapter(count)

    fun nextChapters() = selectChapter(availableIdsSubject.value.orEmpty().size)

    /** Buys these chapters with the reader's coins and vouchers. */
    fun subscribeChapters(bookId: Int, ids: IntArray): Completable = bookRepository.addBookToShelf(bookId, ids)

    /** Buys the chapters last priced. */
    fun startSubscription(context: Context, info: BatchSubscribeInfo) {
        val ids = selectedIds
        disposables.add(
            subscribeChapters(bookId, ids.toIntArray())
                .subscribeOn(Schedulers.io())
                .subscribe({ unlockedIdsSubject.onNext(ids) }, SubscribeChaptersErrorSubscriber(this))
        )
    }

    /** Not enough coins: the top-up page, coming back to the reader. */
    fun startTopUp(activity: Activity?, bookName: String, info: BatchSubscribeInfo, source: String) {
        activity ?: return
        activity.startActivity(PayActivity.createIntent(activity, true, bookId.toString(), "reader"))
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(private val bookId: Int, private val chapterId: Int, private val type: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SubscribeViewModel(bookId, chapterId, type) as T
    }
}
