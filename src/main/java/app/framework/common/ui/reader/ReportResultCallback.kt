/*
 * Sends a paragraph report to ParagraphReportTracker. The pair's first value is the reason and its
 * second is the paragraph id, and they go with the book id and the current chapter position.
 */
package app.framework.common.ui.reader

class ReportResultCallback(private val fragment: ReaderFragment) : (Pair<Int, Int>) -> Unit {
  override fun invoke(p1: Pair<Int, Int>) {
    val bookId = fragment.bookId.toString()
    // Throws if the view model has no current chapter.
    val chapterId = fragment.bookViewModel.requireCurrentChapter()!!.mChapterPosition.toString()
    val paragraphId = p1.second.toString()
    fragment.bookViewModel.requireCurrentChapter()
    val reason = p1.first.toString()
    // Each value is passed as a string followed by its key name.
    ParagraphReportTracker.track(
      bookId, "bookId",
      chapterId, "chapterId",
      paragraphId, "paragraphId",
      reason, "reason",
    )
  }
}
