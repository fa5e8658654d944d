package app.framework.common.ui.reader

import event.Resource
import app.model.FinishMessage

/**
 * Forwards each report result to [ReportingViewModel.reportSubject]
 * Used by [ReportingViewModel.actionReport]
 */
internal class ReportActionSubscriber(private val viewModel: ReportViewModel) : (Resource<FinishMessage>) -> Unit {
    override fun invoke(resource: Resource<FinishMessage>) {
        // Pushes each Resource unchanged, whether it holds a message or an error.
        viewModel.reportSubject.onNext(resource)
    }
}
