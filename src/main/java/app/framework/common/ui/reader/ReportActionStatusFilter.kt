package app.framework.common.ui.reader

import app.framework.common.injection.RepositoryProvider

/**
 * Lets a value of [ReportingViewModel.actionReport] through only while [RepositoryProvider.currentUserId] is positive
 */
internal object ReportActionStatusFilter : (Int) -> Boolean {
    /**
     * The argument is ignored; only the current store status decides.
     */
    override fun invoke(status: Int) = RepositoryProvider.currentUserId > 0
}
