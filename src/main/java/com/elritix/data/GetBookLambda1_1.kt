/*
 * Takes a fetched BookModel, converts it with m_2.S, stores it via the local provider's saveBook
 * and returns the BookEntity that saveBook gives back.
 */
package com.elritix.data

import app.book.entity.BookEntity
import com.elritix.data.network.model.BookModel
import kotlin.jvm.internal.m_2

internal class GetBookLambda1_1(private val repository: BookDataRepository) : Function1<BookModel, BookEntity> {
    override fun invoke(it: BookModel): BookEntity = repository.session.localProvider.saveBook(m_2.S(it))
}
