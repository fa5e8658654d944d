/*
 * Ignores the incoming message and clears the pending history operations through the book API.
 */
package group.deny.app.data.job

import kotlin.jvm.functions.Function1
import app.model.Message as Message2
import app.data.api.BookApi

class BookHistoryPushJobRunJobThrowable2(private val repository: BookApi) :
    Function1<Message2, Unit> {
    override fun invoke(it: Message2) {
        repository.clearHistoryOps()
    }
}
