/*
 * Wraps the bookmark DAO reached through coreStore's local database holder. Writes pass straight
 * through, and each row read is turned into a Bookmark with m_2.M, either once as a list or on
 * every Flowable emission.
 */
package com.elritix.data

import app.model.Bookmark
import kotlin.jvm.internal.m_2
import io.reactivex.Flowable as e_2

class BookmarkDataRepository(val coreStore: CoreStore) {

    fun removeBookmark(bookId: Int) {
        coreStore.localProvider.dbHolder.database.bookmarkDao().delete(bookId)
    }

    fun addBookmark(bookId: Int, chapterId: Int, paragraphId: Int) {
        // The owner comes from coreStore.currentUserId, not from any argument.
        coreStore.localProvider.dbHolder.database.bookmarkDao().insert(bookId, chapterId, paragraphId, coreStore.currentUserId)
    }

    fun getBookmarks(userId: Int, bookId: Int, chapterId: Int): List<Bookmark> =
        coreStore.localProvider.dbHolder.database.bookmarkDao().getBookmarks(userId, bookId, chapterId).map { m_2.M(it) }

    fun rxBookmarks(userId: Int, bookId: Int): e_2<List<Bookmark>> =
        coreStore.localProvider.dbHolder.database.bookmarkDao().observeBookmarks(userId, bookId).map { list ->
            list.map { m_2.M(it) }
        }
}
