/*
 * Receives a list of chapter positions and reloads the chapters held by the page view whose
 * positions appear in it. The current chapter is fetched again behind a loading state. The
 * previous and next chapters are preloaded with direction -1 and 1. Chapters that are null or not
 * listed are left alone.
 */
package app.framework.common.ui.reader

class ShieldCallback(private val fragment: ReaderFragment) : (List<Int>) -> Unit {
  override fun invoke(p1: List<Int>) {
    val currentChapter = fragment.binding!!.readerPageView.currentChapter
    if (currentChapter != null && currentChapter.mChapterPosition in p1) {
      fragment.setLoading(true)

      // The id to fetch comes from the view model's current chapter, not from the page view's
      // chapter checked above.
      fragment.chapterId = fragment.bookViewModel.requireCurrentChapter()!!.mChapterPosition
      fragment.bookViewModel.getCurrentChapter(fragment.chapterId, 0, false)
    }

    val prevChapter = fragment.binding!!.readerPageView.previousChapter
    if (prevChapter != null && prevChapter.mChapterPosition in p1) {
      fragment!!.bookViewModel.preloadChapter(prevChapter.mChapterPosition, -1)
    }

    val nextChapter = fragment.binding!!.readerPageView.nextChapter
    if (nextChapter != null && nextChapter.mChapterPosition in p1) {
      fragment!!.bookViewModel.preloadChapter(nextChapter.mChapterPosition, 1)
    }
  }
}
