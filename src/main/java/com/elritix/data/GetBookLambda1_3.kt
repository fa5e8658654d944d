/*
 * Converts a BookEntity into a Book model by handing it to m_2.J.
 */
package com.elritix.data

import app.book.entity.BookEntity
import app.model.Book
import kotlin.jvm.internal.m_2

private object GetBookLambda1_3 : Function1<BookEntity, Book> {
    override fun invoke(it: BookEntity): Book {
        return m_2.J(it)
    }
}
