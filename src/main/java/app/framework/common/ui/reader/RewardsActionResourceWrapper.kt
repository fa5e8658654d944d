package app.framework.common.ui.reader

import event.Resource
import app.model.Message as Message2

/**
 * Wrap [Message2] response with [Resource] wrapper
 */
internal object RewardsActionResourceWrapper : (Message2) -> Resource<Message2> {
    /**
     * Every success value passes through unchanged, only wrapped in a Resource.
     */
    override fun invoke(message: Message2) = Resource(message)
}
