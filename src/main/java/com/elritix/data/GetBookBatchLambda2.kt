/*
 * Saves a fetched batch of books to the local shelf. Each BookModel is passed through m_2.S, and
 * the whole list goes to updateShelfBooks together with the updateCheck flag given at
 * construction.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import kotlin.jvm.internal.m_2

private class GetBookBatchLambda2(private val repository: BookDataRepository, private val updateCheck: Boolean) :
    Function1<List<BookModel>, Unit> {
    override fun invoke(list: List<BookModel>) {
        repository.session.localProvider.updateShelfBooks(
            list.map {
                m_2.S(it)
            }, updateCheck
        )
    }
}
