/*
 * Maps each joined library row to a BookAndExtension, passing the book through m_2.J and copying
 * the row's progress, flags, user id and badge fields into a BookExtension, with isGive set from a
 * stored 1.
 */
package com.elritix.data

import app.book.entity.ExtendBookEntity
import app.model.BookAndExtension
import app.model.BookExtension
import kotlin.jvm.internal.m_2

internal object BookLibraryWithUpdateTimeMapper :
    (List<ExtendBookEntity>) -> List<BookAndExtension> {

    override fun invoke(entity: List<ExtendBookEntity>): List<BookAndExtension> {
        // The list is built in input order and returned as is, with no sorting and no filtering,
        // so an empty input gives an empty result and rows with chapterId 0 are kept.
        val list = entity.map {
            BookAndExtension(
                book = m_2.J(it.book),
                extension = BookExtension(
                    bookId = it.book.bookId,
                    chapterId = it.chapterId,
                    chapterPosition = it.chapterPosition,
                    indexPosition = it.indexPosition,
                    chapterTitle = it.chapterTitle,
                    readTime = it.readTime,
                    favorite = it.favorite,
                    autoSubscribe = it.autoSubscribe,
                    userId = it.uid,
                    isGive = it.isGive == 1,
                    badgeText = it.badgeText,
                    badgeColor = it.badgeColor
                )
            )
        }
        return list
    }
}
