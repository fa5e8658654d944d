/*
 * Converts a stored BookLibraryEntity into a BookExtension by passing it to m_2.K and returning
 * that result.
 */
package com.elritix.data

import app.book.entity.BookLibraryEntity
import app.model.BookExtension
import kotlin.jvm.internal.m_2

internal object FavoriteBookShelfMapper : (BookLibraryEntity) -> BookExtension {
    override fun invoke(it: BookLibraryEntity): BookExtension {
        return m_2.K(it)
    }
}
