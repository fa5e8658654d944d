/*
 * Builds a SameAuthorBooks from its network model, converting the author and each book, while
 * total and link pass through unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.SameAuthorBooksModel
import mapper.toAuthor
import mapper.toBook
import app.model.SameAuthorBooks

internal object SameAuthorBooksMapper : (SameAuthorBooksModel) -> SameAuthorBooks {

    override fun invoke(t: SameAuthorBooksModel): SameAuthorBooks {
        // Arguments are positional: author, books, total, link.
        return SameAuthorBooks(
            t.author.toAuthor(),
            t.books.map { it.toBook() },
            t.total,
            t.link
        )
    }
}
