/*
 * Ignores the received id set and clears the pending history operations through the book API.
 */
package group.deny.app.data.job

import kotlin.jvm.functions.Function1
import app.data.api.BookApi

class BookHistoryPullJobRunJobThrowable3(private val repository: BookApi) :
    Function1<Set<Int>, Unit> {
    override fun invoke(ids: Set<Int>) {
        repository.clearHistoryOps()
    }
}
