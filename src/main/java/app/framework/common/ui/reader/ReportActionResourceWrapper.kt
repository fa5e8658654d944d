package app.framework.common.ui.reader

import event.Resource
import app.model.FinishMessage

/**
 * Wrap [FinishMessage] response with [Resource] wrapper
 */
internal object ReportActionResourceWrapper : (FinishMessage) -> Resource<FinishMessage> {
    /**
     * Every success value passes through unchanged, only wrapped in a Resource.
     */
    override fun invoke(message: FinishMessage) = Resource(message)
}
