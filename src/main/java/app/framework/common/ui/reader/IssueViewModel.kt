/*
 * Holds a disposable bag tied to the ViewModel's life and a PublishSubject of int pairs, exposed
 * under two names. A PublishSubject does not replay, so subscribers get only pairs sent after they
 * subscribe.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.IssueReportDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import repository.IssueReportRepository

/**
 * Sends chapter fault reports (IssueReportAction makes the request); reportResult tells the
 * reader each sent report as (issue type, paragraph index).
 */
class IssueViewModel(val repository: IssueReportRepository) : ViewModel() {

    /**
     * Disposed in onCleared, so every subscription added here ends with the ViewModel.
     */
    val disposables = CompositeDisposable()
    val reportResult: PublishSubject<Pair<Int, Int>> = PublishSubject.create()
    val reportResults: PublishSubject<Pair<Int, Int>> get() = reportResult

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Ignores modelClass and always builds an IssueViewModel over RepositoryProvider.store, so the
     * unchecked cast holds only when IssueViewModel is requested.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            IssueViewModel(IssueReportDataRepository(RepositoryProvider.store)) as T
    }
}
