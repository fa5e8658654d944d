/*
 * Builds the remote step of a library add. For a user id above zero, it asks the remote provider
 * to create a folder entry for the book and wraps that Single as a Completable. Any other user id
 * skips the network entirely.
 */
package com.elritix.data

import app.model.Book
import io.reactivex.Completable
import io.reactivex.CompletableSource

internal class AddToLibraryLambda3(private val repository: BookDataRepository, private val bookId: Int) :
    Function1<Book, CompletableSource> {
    override fun invoke(it: Book): CompletableSource {
        // A remote folder is created only when currentUserId is positive. Otherwise this completes
        // at once without a network call.
        if (repository.session.currentUserId > 0) {
            // Both positions are one past the stored values. For example, a stored max order of
            // 4.0 yields 5.0.
            val pos = repository.session.run { localProvider.getBookMaxOrder(currentUserId) + 1.0F }
            val pos2 = repository.session.run { localProvider.getBookOrder(currentUserId) + 1.0F }
            // fromSingle completes when the create call succeeds and discards its result; an error
            // from the call fails the Completable.
            return Completable.fromSingle(repository.session.run {
                remoteProvider.createFolder(
                    bookId,
                    0,
                    pos,
                    pos2,
                    ""
                )
            })
        } else {
            return Completable.complete()
        }
    }
}
