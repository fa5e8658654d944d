/*
 * Turns a list of stored BookEntity rows into Book models through m_2.J, one per entity, in the
 * same order.
 */
package com.elritix.data

import app.book.entity.BookEntity
import app.model.Book
import kotlin.jvm.internal.m_2

internal object GetAutoSubscribeLambda1 : Function1<List<BookEntity>, List<Book>> {
    override fun invoke(it: List<BookEntity>): List<Book> = it.map { m_2.J(it) }
}
