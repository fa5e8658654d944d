/*
 * Guards a library add: it reads the current user's shelf count from the local provider, then
 * either passes the book through unchanged or fails with a bookshelf-full ResolvedErrorException.
 */
package com.elritix.data

import app.model.Book
import com.elritix.common.exception.ResolvedErrorException
import io.reactivex.Single
import io.reactivex.SingleSource

internal class AddToLibraryLambda1(private val repository: BookDataRepository) :
    Function1<Book, SingleSource<out Book>> {
    override fun invoke(it: Book): SingleSource<out Book> {
        val count = repository.session.run { localProvider.getShelfCount(currentUserId) }
        // At a count of 99 the book still passes; at 100 or more the Single errors instead.
        return if (count >= 100) {
            Single.error(
                ResolvedErrorException(
                    ResolvedErrorException.ERROR_BOOKSHELF_FULL,
                    "ERROR_BOOKSHELF_FULL"
                )
            )
        } else {
            Single.just(it)
        }
    }
}
