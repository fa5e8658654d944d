/*
 * Puts a loaded book into bookDetailSubject so current and later observers get it.
 */
package app.framework.common.ui.reader.end

import app.model.Book

internal class FetchBookOnNext(private val viewModel: EndViewModel) : Function1<Book, Unit> {
    override fun invoke(book: Book) {
        viewModel.bookDetailSubject.onNext(book)
    }
}
