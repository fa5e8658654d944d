package app.framework.common.ui.library

import app.model.Message as Message2

/**
 * Accepts a Message2 and discards it.
 */
private object MarkUnlikeSubscriber :
    (Message2) -> Unit {
    // The result is ignored.
    override fun invoke(p1: Message2) {}
}
