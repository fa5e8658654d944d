/*
 * Replaces the current chapter's bookmark positions with the given list, then refreshes the page
 * view; with no current chapter only the refresh runs.
 */
package app.framework.common.ui.reader

internal class BookmarkPositionUpdater(
    private val fragment: ReaderFragment
) : (List<Int>) -> Unit {
    override fun invoke(positions: List<Int>) {
        ReaderFragment.getBinding(fragment).readerPageView.currentChapter?.let { currentChapter ->
            currentChapter.mBookmarkPositions.clear()
            currentChapter.mBookmarkPositions.addAll(positions)
        }
        ReaderFragment.getBinding(fragment).readerPageView.refresh()
    }
}
