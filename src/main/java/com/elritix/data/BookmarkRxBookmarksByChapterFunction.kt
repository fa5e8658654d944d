/*
 * Maps a list of BookmarkEntity rows to Bookmarks one by one with m_2.M, keeping order and size.
 */
package com.elritix.data

import app.book.entity.BookmarkEntity
import app.model.Bookmark
import kotlin.jvm.internal.m_2

private object BookmarkRxBookmarksByChapterFunction :
    (List<BookmarkEntity>) -> List<Bookmark> {
    override fun invoke(list: List<BookmarkEntity>): List<Bookmark> = list.map { m_2.M(it) }
}
