/*
 * Keeps, in input order, only bookmarks whose chapterId equals the view model's current chapter
 * id; an empty input or no match gives a new empty list.
 */
package app.framework.common.ui.reader

import app.model.Bookmark

internal class BookmarkChapterFilter(
    private val fragment: ReaderFragment
) : (List<Bookmark>) -> List<Bookmark> {
    override fun invoke(bookmarks: List<Bookmark>): List<Bookmark> {
        val tempList = ArrayList<Bookmark>()
        for (bookmark in bookmarks) {
            if (bookmark.chapterId == fragment.bookViewModel.currentChapter.id) {
                tempList.add(bookmark)
            }
        }
        return tempList
    }
}
