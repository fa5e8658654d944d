/*
 * Sends same-author books to the controller only when booksTotal is nonzero, so a zero total
 * leaves that section unchanged.
 */
package app.framework.common.ui.bookdetail

import app.model.SameAuthorBooks

internal class OtherBooksHandler(private val fragment: BookDetailFragment) : (SameAuthorBooks) -> Unit {
  override fun invoke(books: SameAuthorBooks) {
    if (books.booksTotal != 0) fragment.controller.setSameAuthorBooks(books)
  }
}
