package app.framework.common.ui.reader

import event.Resource
import app.model.Message as Message2

/**
 * Forwards each result to [RewardsViewModel.rewardSubject]
 * Used by [RewardsViewModel.addAction]
 */
internal class RewardsActionSubscriber(private val viewModel: RewardsViewModel2) : (Resource<Message2>) -> Unit {
    override fun invoke(resource: Resource<Message2>) {
        // Pushes each Resource unchanged, whether it holds a message or an error.
        viewModel.rewardSubject.onNext(resource)
    }
}
