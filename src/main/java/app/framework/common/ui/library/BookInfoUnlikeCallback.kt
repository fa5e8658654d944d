/*
 * Passes the unlike flag for this one shelf book to the view model as a single-id set.
 */
package app.framework.common.ui.library

import app.model.ExtendBookShelf

internal class BookInfoUnlikeCallback(
    private val fragment: LibraryFragment,
    private val item: ExtendBookShelf
) : (Boolean) -> Unit {
    override fun invoke(unlike: Boolean) {
        fragment.viewModel.markUnlike(setOf(item.bookShelf.bookId), unlike)
    }
}
