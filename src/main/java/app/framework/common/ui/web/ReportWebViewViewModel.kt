/*
 * Sends reports about chapter content and publishes each outcome as a Resource on reportSubject,
 * which hands the latest outcome to later subscribers. Every call starts its own request, tracked
 * in a CompositeDisposable that onCleared disposes.
 */
package app.framework.common.ui.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Message as CodeResult
import event.LoadState
import com.elritix.data.IssueReportDataRepository
import event.Resource
import io.reactivex.disposables.CompositeDisposable
import java.io.File

class ReportWebViewViewModel : ViewModel() {
    private val disposables: CompositeDisposable
    private val issueReportRepository: IssueReportDataRepository
    val reportSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<CodeResult>>()

    init {
        disposables = CompositeDisposable()
        issueReportRepository =
            IssueReportDataRepository(RepositoryProvider.store)
    }
    /**
     * 举报章节内容问题.
     */
    fun reportChapterIssues(content: String, issueInfo: String?, chapterContent: File?) {
        // onErrorReturn turns a failure into a Resource holding LoadState.Error, so the bare
        // subscribe never gets an error. Overlapping calls each emit in the order they finish.
        val disposable = issueReportRepository.reportWebError(content, issueInfo, chapterContent)
            .map { result -> Resource(result) }
            .onErrorReturn { Resource(LoadState.Error(it)) }
            .doOnSuccess(reportSubject::onNext)
            .subscribe()

        disposables.add(disposable)
    }
    override fun onCleared() {
        disposables.dispose()
    }
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always returns a new ReportWebViewViewModel.
            return ReportWebViewViewModel() as T
        }
    }
}
