/*
 * Opens the book detail screen for the fragment's book, tagged with source page "reader", then
 * toggles the reader's bottom bar.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.bookdetail.BookDetailActivity

class OpenBookDetailAction(
  private val moreDialog: ReaderMoreDialog,
  private val fragment: ReaderFragment
) : () -> Unit {
  override fun invoke() {
    // The context comes from the more dialog, and the numeric book id is passed as a string.
    BookDetailActivity.start(moreDialog.requireContext(), fragment.bookId.toString(), sourcePage = "reader")

    fragment.toggleBottomBar()
  }
}
