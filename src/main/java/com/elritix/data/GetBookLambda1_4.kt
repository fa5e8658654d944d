/*
 * Converts one BookEntity to a Book by delegating to m_2.J.
 */
package com.elritix.data

import app.book.entity.BookEntity
import app.model.Book
import kotlin.jvm.internal.m_2

private object GetBookLambda1_4 : Function1<BookEntity, Book> {
    override fun invoke(it: BookEntity): Book = m_2.J(it)
}
