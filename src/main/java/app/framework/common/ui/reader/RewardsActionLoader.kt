package app.framework.common.ui.reader

import event.LoadState
import event.Resource
import app.model.Message as Message2

/**
 * Adds the given actions through the repository of [RewardsViewModel]
 * and wraps the result, or the error, in a [Resource]
 * Used by [RewardsViewModel.addAction]
 */
internal class RewardsActionLoader(private val viewModel: RewardsViewModel2) : (IntArray) -> io.reactivex.SingleSource<out Resource<Message2>> {
    /**
     * The array is copied into a List before being passed to the repository.
     */
    override fun invoke(images: IntArray) = viewModel.repository.addActions(images.toList())
            .map(RewardsActionResourceWrapper::invoke).onError()
    companion object {
        /**
         * Maps an error to a [Resource] carrying [LoadState.Error]
         */
        @JvmStatic
        private fun io.reactivex.Single<Resource<Message2>>.onError() = onErrorReturn {
            // This is the same error mapping as ReportActionLoader, so both view models get errors
            // in one shape.
            val errorCode = androidx.recyclerview.widget.m_2.a(it, "it", it)
            val errorDesc = androidx.recyclerview.widget.t_2.d(it, "desc")
            Resource(LoadState.Error(errorCode, errorDesc))
        }
    }
}
