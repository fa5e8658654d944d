/*
 * Turns the stored library rows for one book into BookExtension values by handing each row to
 * m_2.K. When there are no rows it returns a single placeholder extension instead, so the result
 * always has at least one element.
 */
package com.elritix.data

import app.book.entity.BookLibraryEntity
import app.model.BookExtension
import kotlin.jvm.internal.m_2

internal class BookExtensionListMapper(
    private val bookId: Int,
    private val repository: BookDataRepository
) : (List<BookLibraryEntity>) -> List<BookExtension> {

    /**
     * The repository session is read only in the empty case, when invoke runs, so the placeholder
     * carries whichever user id is current at that moment.
     */
    override fun invoke(it: List<BookLibraryEntity>): List<BookExtension> {
        // Nothing stored yet: fall back to a blank extension for this book
        return if (it.isEmpty()) listOf(
            BookExtension(
                bookId = bookId,
                chapterId = 0,
                chapterPosition = 0,
                indexPosition = 0,
                chapterTitle = "",
                readTime = 0,
                autoSubscribe = false,
                favorite = false,
                userId = repository.session.currentUserId,
                badgeText = "",
                badgeColor = ""
            )
        ) else it.map { m_2.K(it) }
    }
}
