/*
 * Error fallback for loading a book. If a BookEntity was captured at construction, it is emitted
 * instead of the error; if it is null, the original error is passed on.
 */
package com.elritix.data

import app.book.entity.BookEntity
import io.reactivex.Single
import io.reactivex.SingleSource

private class GetBookLambda1_2(private val book: BookEntity?) : Function1<Throwable, SingleSource<out BookEntity>> {
    override fun invoke(it: Throwable): SingleSource<out BookEntity> {
        return book?.let { Single.just(it) } ?: Single.error(it)
    }
}
