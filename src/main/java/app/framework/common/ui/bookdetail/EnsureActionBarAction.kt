/*
 * Opens the chapter download screen for the fragment's book, starting from chapter id 0 and
 * passing the book's name when one is loaded.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.download.ChapterDownloadActivity

class EnsureActionBarAction(
    private val fragment: BookDetailFragment
) : () -> Unit {
    override fun invoke() {
        ChapterDownloadActivity.launcher.start(
            context = fragment.requireContext(),
            bookId = fragment.bookId.toInt(),
            beginChapterId = 0,
            bookName = fragment.book?.name
        )
    }
}
