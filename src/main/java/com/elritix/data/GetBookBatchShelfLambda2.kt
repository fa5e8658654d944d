/*
 * Reduces a list of BookModel objects to their ids, in the same order.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel

private object GetBookBatchShelfLambda2 : Function1<List<BookModel>, List<Int>> {
    override fun invoke(it: List<BookModel>) = it.map { it.id }
}
