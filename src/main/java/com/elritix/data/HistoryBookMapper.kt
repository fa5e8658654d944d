/*
 * Splits a stored ExtendBookEntity into a BookAndExtension. The nested book goes to m_2.J, and the
 * reading-state fields around it are copied into a new BookExtension.
 */
package com.elritix.data

import app.book.entity.ExtendBookEntity
import app.model.BookAndExtension
import app.model.BookExtension
import kotlin.jvm.internal.m_2

internal object HistoryBookMapper : (ExtendBookEntity) -> BookAndExtension {
    override fun invoke(it: ExtendBookEntity): BookAndExtension {
        // bookId is taken from the nested book and every other extension field from the outer
        // entity; uid becomes userId, and isGive is true only for a stored 1, so 0 or 2 both give
        // false.
        return BookAndExtension(
            book = m_2.J(it.book),
            extension = it.book.let { book ->
                BookExtension(
                    bookId = book.bookId,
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
            }
        )
    }
}
