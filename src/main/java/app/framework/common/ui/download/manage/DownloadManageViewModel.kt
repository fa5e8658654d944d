/*
 * Holds the state of the download management screen and exposes it as Rx subjects. At construction
 * it subscribes to the repository's download list and to the "download_chapter_list"
 * recommendation, and every subscription goes into one CompositeDisposable that onCleared
 * disposes. Each download list emission is reordered and cleared of finished entries with no
 * chapters before it is published to downloadListSubject, along with a one-time scroll position
 * for the requested book. Removal and deletion tasks run on the io scheduler.
 */
package app.framework.common.ui.download.manage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Download
import app.model.Recommend
import com.elritix.data.BookDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject

class DownloadManageViewModel(
    val bookId: Int,
) : ViewModel() {

    val disposables = CompositeDisposable()

    @JvmField
    val bookRepository = RepositoryProvider.getBookRepository() as BookDataRepository
    val recommendRepository = RepositoryProvider.getRecommendRepository()

    /**
     * BehaviorSubjects replay the latest list and recommendation to observers that subscribe
     * later, such as a recreated view.
     */
    val downloadListSubject = io.reactivex.subjects.BehaviorSubject.create<List<Download>>()
    val recommendSubject = io.reactivex.subjects.BehaviorSubject.create<Recommend>()
    @JvmField
    val toggleSubject = PublishSubject.create<Boolean>()

    /**
     * Cleared after the first list is published while bookId is non-zero, so the scroll request is
     * sent at most once per view model.
     */
    var firstLoad = true

    /**
     * A PublishSubject does not replay positions emitted before a subscriber attaches.
     */
    val scrollPositionSubject = PublishSubject.create<Int>()

    init {
        observerDownloadList()
        val subscribe = recommendRepository.observeRecommend("download_chapter_list", null, null).subscribe(
            { recommend: Recommend -> recommendSubject.onNext(recommend) },
            Functions.ON_ERROR_MISSING
        )
        disposables.add(subscribe)
    }

    fun removeDownload(novelId: Int) {
        disposables.add(
            io.reactivex.Completable.fromAction(DownloadManageSyncTask(this, novelId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe()
        )
    }

    /**
     * DownloadManageActionTask receives the ids, this view model and 0, and
     * DownloadManageRefreshTask runs only after that task completes.
     */
    fun deleteDownloads(bookIds: Set<Int>) {
        disposables.add(
            io.reactivex.Completable.fromAction(DownloadManageActionTask(bookIds, this, 0))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnComplete(DownloadManageRefreshTask(this))
                .subscribe()
        )
    }

    /** Subscribes to the download list again (the error view's retry). */
    fun forceReloadData() = observerDownloadList()

    fun observerDownloadList() {
        val download = 
            // Keeps the entries before the first finished download, then the rest in reverse order.
            bookRepository.rxDownloadList().map { list: List<Download> ->
                var result = list
                if (list.isNotEmpty()) {
                    // For example, books A (state 2), B (0), C (0) and D (0) come out as A, D, C,
                    // B. A list with no state-0 entry passes through unchanged.
                    val firstDownloadIndex =
                        list.toList().indexOfFirst { download: Download -> download.downloadState == 0 }
                    if (firstDownloadIndex >= 0) {
                        val newList = ArrayList<Download>()
                        newList.addAll(list.subList(0, firstDownloadIndex))
                        newList.addAll(
                            list.subList(firstDownloadIndex, list.size)
                                .asReversed()
                        )
                        result = newList
                    }
                }
                result
            }.subscribe(
            { list: List<Download> ->
                // Finished entries without any downloaded chapter are removed before the list is shown.
                val deleteList = mutableListOf<Download>()
                list.forEach { item ->
                    if (item.downloadState == 0) {
                        if (item.downloadedChapterNum == 0) {
                            deleteList.add(item)
                        }
                    }
                }
                // When anything is deleted, the list is not published in this pass, so observers
                // keep the previous list until an emission arrives with no empty finished entries.
                if (deleteList.isNotEmpty()) {
                    deleteDownloads(deleteList.map { it.bookId }.toSet())
                } else {
                    if (firstLoad && bookId != 0) {
                        val curPosition = list.indexOfFirst { download: Download -> download.bookId == bookId }
                        // Position 0 is skipped because the list already starts there, and -1
                        // (book not in the list) is skipped as well.
                        if (curPosition > 0) {
                            scrollPositionSubject.onNext(curPosition)
                        }
                        firstLoad = false
                    }
                    downloadListSubject.onNext(list)
                }
            },
            Functions.ON_ERROR_MISSING
        )
        disposables.add(download)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(
        val bookId: Int,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Requesting any other class throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(DownloadManageViewModel::class.java)) {
                return DownloadManageViewModel(this.bookId) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
