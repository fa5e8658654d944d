/*
 * Maps each chapter in a SimpleBookCatalogModel's data list to a Chapter with toChapter, tagging
 * all of them with the book id given at construction.
 */
package com.elritix.data

import app.model.Chapter
import com.elritix.data.network.model.SimpleBookCatalogModel
import mapper.toChapter

private class GetBookCatalogLambda1_2(private val bookId: Int) :
    Function1<SimpleBookCatalogModel, List<Chapter>> {
    override fun invoke(it: SimpleBookCatalogModel) = it.data.map { it.toChapter(bookId) }
}
