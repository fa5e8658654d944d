/*
 * Declares three Single-returning calls, and reportBookContent's Single<*> result needs a cast
 * before use.
 */
package app.data.api

import app.model.ComplaintChapter
import app.model.Message as Message2
import io.reactivex.Single

interface SearchApi {
    fun reportComment(commentId: Int, type: Int): Single<ComplaintChapter>
    fun reportBookContent(bookId: Int, type: String): Single<*>
    fun blockUser(userId: String): Single<Message2>
}
