/*
 * Error fallback for catalog loading. When the request fails, it returns the catalog list captured
 * at construction, mapped to Chapter objects for the given book. It passes the error on only when
 * that list is empty.
 */
package com.elritix.data

import app.model.Chapter
import com.elritix.data.network.model.SimpleChapterModel
import io.reactivex.Single
import io.reactivex.SingleSource
import mapper.toChapter

private class GetBookCatalogLambda1_3(private val catalog: List<SimpleChapterModel>, private val bookId: Int) :
    Function1<Throwable, SingleSource<out List<Chapter>>> {
    override fun invoke(it: Throwable): SingleSource<out List<Chapter>> {
        return if (catalog.isNotEmpty()) {
            Single.just(catalog.map { it.toChapter(bookId) })
        } else {
            Single.error(it)
        }
    }
}
