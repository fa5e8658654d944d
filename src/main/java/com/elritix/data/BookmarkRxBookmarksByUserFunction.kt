/*
 * Converts each BookmarkEntity in a list with m_2.M; an empty list gives an empty list, and order
 * is kept.
 */
package com.elritix.data

import app.book.entity.BookmarkEntity
import app.model.Bookmark
import kotlin.jvm.internal.m_2

private object BookmarkRxBookmarksByUserFunction : (List<BookmarkEntity>) -> List<Bookmark> {
    override fun invoke(list: List<BookmarkEntity>): List<Bookmark> = list.map { m_2.M(it) }
}
