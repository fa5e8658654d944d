/*
 * Ignores the incoming message and requests read history with the fixed argument "0". It passes on
 * the API's Single of integer ids.
 */
package group.deny.app.data.job

import io.reactivex.SingleSource
import kotlin.jvm.functions.Function1
import app.model.Message as Message2
import app.data.api.BookApi

class BookHistoryPullJobRunJobThrowable2(private val repository: BookApi) :
    Function1<Message2, SingleSource<out Set<Int>>> {
    override fun invoke(it: Message2): SingleSource<out Set<Int>> {
        return repository.pullReadHistory("0")
    }
}
