/*
 * Maps each joined library row to a BookAndExtension, converting the book with m_2.J and copying
 * the chapter position, read time, favourite and subscription flags, user id and badge fields into
 * a BookExtension.
 */
package com.elritix.data

import app.book.entity.ExtendBookEntity
import app.model.BookAndExtension
import app.model.BookExtension
import kotlin.jvm.internal.m_2

internal object BookLibraryMapper : (List<ExtendBookEntity>) -> List<BookAndExtension> {

    override fun invoke(entity: List<ExtendBookEntity>): List<BookAndExtension> {
        // Unlike BookHistoryMapper, this drops no row, so the output matches the input in size and
        // order. isGive is true only for the value 1; 0, 2 or any other number gives false.
        return entity.map {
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
    }
}
