/*
 * Runs as a side-effect step on a Book stream. The Book value itself is never read; only the
 * bookId captured at construction is used. All database work goes through the session's
 * readingDao, and the read record is written through the local provider.
 */
package com.elritix.data

import app.book.entity.BookLibraryEntity
import app.model.Book

internal class AddToLibraryLambda2(private val repository: BookDataRepository, private val bookId: Int) :
    Function1<Book, Unit> {
    /**
     * Records the book in the local library for the user from currentUserId, then saves a read
     * record at position 0.
     */
    override fun invoke(book: Book) {
        val session = repository.session
        val userId = session.currentUserId
        val library = session.localProvider.dbHolder.database.readingDao().getBookLibrary(userId, bookId)
        //通过判断阅读记录是否有记录是状态是否保存，无关 favorite 状态
        if (library == null) {
            session.localProvider.dbHolder.database.readingDao()
                .insertBookLibrary(
                    BookLibraryEntity()
                        .also { entity ->
                            entity.bookId = bookId
                            entity.favorite = true
                            entity.uid = userId
                            // Dividing milliseconds by 1000 gives Unix seconds, the same unit
                            // passed to updateReadTime below.
                            entity.readTime = System.currentTimeMillis() / 1000
                        })
        } else {
            session.localProvider.dbHolder.database.readingDao()
                .updateReadTime(userId, bookId, System.currentTimeMillis() / 1000)
        }
        // Runs in both branches, once the library row exists.
        session.localProvider.saveReadRecord(userId, bookId, 0)
    }
}
