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

    val resultSubject: io.reactivex.subjects.a_2<Resource<FinishMessage>> =
        io.reactivex.subjects.a_2()
    val disposables: io.reactivex.disposables.a_2 = io.reactivex.disposables.a_2()
    val actionSubject: PublishSubject<Int> = PublishSubject.create()

    // The results and the reading-time reports under the names the reader uses.
    val report get() = resultSubject
    val readTimeUpdates get() = actionSubject

    init {
        // This predicate rejects ids of zero or below.
        val actions = io.reactivex.internal.operators.observable.i_2(actionSubject) { id: Int -> id > 0 }
        // Each accepted id starts its own report request, and each result is pushed to
        // resultSubject.
        val single = ObservableFlatMapSingle(actions) { id: Int -> bookRepository.report(id) }
        disposables.b(
            io.reactivex.internal.operators.observable.e_2(
                single,
                { resultSubject.onNext(it) },
                Functions.d,
                Functions.c
            ).subscribe()
        )
    }

    public override fun onCleared() {
        disposables.e()
    }
}
