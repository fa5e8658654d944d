/*
 * Turns the id set into an IntArray, ordered as the set iterates, and looks the ids up with the
 * API's default second argument.
 */
package group.deny.app.data.job

import io.reactivex.SingleSource
import kotlin.jvm.functions.Function1
import app.data.api.BookApi

class BookshelfPullJobRunJobThrowable2(private val repository: BookApi) : Function1<Set<Int>, SingleSource<out List<Int>>> {
    override fun invoke(ids: Set<Int>): SingleSource<out List<Int>> {
        return repository.getBookIdsByIds(ids.toIntArray())
    }
}
