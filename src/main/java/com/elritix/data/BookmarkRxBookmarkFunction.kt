/*
 * Adapts m_2.M to a Kotlin function type that turns one BookmarkEntity into a Bookmark.
 */
package com.elritix.data

import app.book.entity.BookmarkEntity
import app.model.Bookmark
import kotlin.jvm.internal.m_2

private object BookmarkRxBookmarkFunction : (BookmarkEntity) -> Bookmark {
    override fun invoke(v: BookmarkEntity): Bookmark = m_2.M(v)
}
