/*
 * Builds BookAndExtension pairs for history from joined book rows. The book part goes through
 * m_2.J and the reading progress is copied into a BookExtension, after which only pairs with a
 * real chapter are kept.
 */
package com.elritix.data

import app.book.entity.ExtendBookEntity
import app.model.BookAndExtension
import app.model.BookExtension
import kotlin.jvm.internal.m_2

internal object BookHistoryMapper : (List<ExtendBookEntity>) -> List<BookAndExtension> {

    override fun invoke(entity: List<ExtendBookEntity>): List<BookAndExtension> {
        // Pairs whose chapterId is 0, the value BookExtensionListMapper's placeholder uses, are
        // dropped after mapping, so rows with chapter ids 12, 0 and 7 yield two pairs. isGive is
        // true only when the stored value equals 1.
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
        }.filter { it.extension.chapterId != 0 }
    }
}
