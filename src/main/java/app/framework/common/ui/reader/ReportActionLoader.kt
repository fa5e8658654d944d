package app.framework.common.ui.reader

import app.framework.common.injection.RepositoryProvider
import event.LoadState
import event.Resource
import app.model.FinishMessage

/**
 * Reports the action for the given date through the repository of [ReportingViewModel]
 * and wraps the result, or the error, in a [Resource]
 * Used by [ReportingViewModel.actionReport]
 */
internal class ReportActionLoader(private val viewModel: ReportViewModel) : (Int) -> io.reactivex.SingleSource<out Resource<FinishMessage>> {
    /**
     * The store status is read again at call time rather than taken from the filtered value.
     */
    override fun invoke(date: Int) = viewModel.repository.reportAction(RepositoryProvider.currentUserId, date, true)
            .map(ReportActionResourceWrapper::invoke).onErrorReturn {
                // An error reaches subscribers as LoadState.Error inside the same Resource type as
                // a success.
                val errorCode = androidx.recyclerview.widget.m_2.a(it, "it", it)
                val errorDesc = androidx.recyclerview.widget.t_2.d(it, "desc")
                Resource(LoadState.Error(errorCode, errorDesc))
            }
}
