/*
 * Callback that relays a delete-comment Resource, holding position, comment id and message, to
 * deleteCommentSubject without change.
 */
package app.framework.common.ui.bookdetail

import event.Resource
import app.model.Message as Message2

private class DeleteCommentForwarder(
    private val model: BookDetailViewModel
) : (Resource<Triple<Int, Int, Message2>>) -> Unit {
    override fun invoke(resource: Resource<Triple<Int, Int, Message2>>) {
        model.deleteCommentSubject.onNext(resource)
    }
}
