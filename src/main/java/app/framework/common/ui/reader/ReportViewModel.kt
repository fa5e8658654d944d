package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import event.Resource
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.subjects.PublishSubject
import app.model.FinishMessage

class ReportViewModel : ViewModel() {

    /**
     * The cast throws if the provider returns a different repository type.
     */
    val bookRepository: BookDataRepository = RepositoryProvider.getBookRepository() as BookDataRepository

    val resultSubject: io.reactivex.subjects.BehaviorSubject<Resource<FinishMessage>> =
        io.reactivex.subjects.BehaviorSubject.create()
    val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    val actionSubject: PublishSubject<Int> = PublishSubject.create()

    // The results and the reading-time reports under the names the reader uses.
    val report get() = resultSubject
    @JvmField
    val readTimeUpdates: PublishSubject<Int> = actionSubject
    val reportSubject get() = resultSubject
    @JvmField
    val repository: ReportViewModel = this

    /** Stores a stretch of reading: its day (server time, seconds) and its length in seconds. */
    fun saveReadingTime(date: Int, duration: Int) = bookRepository.updateReadingTime(date, duration)

    /** Reports the reading stored for that day; the answer tells the reading tasks finished. */
    fun reportAction(userId: Int, date: Int, force: Boolean) = bookRepository.reportReadingTime(userId, date, force)

    init {
        // This predicate rejects ids of zero or below.
        val actions = actionSubject.filter { id: Int -> id > 0 }
        // Each accepted id starts its own report request, and each result is pushed to
        // resultSubject.
        val single = actions.flatMapSingle(ReportActionLoader(this))
        disposables.add(
            single.subscribe(ReportActionSubscriber(this), {})
        )
    }

    public override fun onCleared() {
        disposables.dispose()
    }
}
