/*
 * Turns the id set into an IntArray and looks the ids up through getBookIdsByIds with false as the
 * second argument.
 */
package group.deny.app.data.job

import io.reactivex.SingleSource
import kotlin.jvm.functions.Function1
import app.data.api.BookApi

class BookHistoryPullJobRunJobThrowable5(private val repository: BookApi) :
    Function1<Set<Int>, SingleSource<out List<Int>>> {
    override fun invoke(it: Set<Int>): SingleSource<out List<Int>> {
        return repository.getBookIdsByIds(it.toIntArray(), false)
    }
}
