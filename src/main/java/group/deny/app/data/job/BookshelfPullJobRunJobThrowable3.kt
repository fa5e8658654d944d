/*
 * Ignores the received list and acts only on the ops list captured at construction.
 */
package group.deny.app.data.job

import kotlin.jvm.functions.Function1
import app.model.ShelfOp
import app.data.api.BookApi

class BookshelfPullJobRunJobThrowable3(private val ops: List<ShelfOp>, private val repository: BookApi) : Function1<List<Int>, Unit> {
    override fun invoke(it: List<Int>) {
        // An empty ops list makes this a no-op; otherwise clearBookHistory is called with 0.
        if (ops.isNotEmpty()) {
            ops.first()
            repository.clearBookHistory(0)
        }
    }
}
