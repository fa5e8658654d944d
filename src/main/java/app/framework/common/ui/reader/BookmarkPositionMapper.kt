/*
 * Maps bookmarks to their chapter positions, keeping order and duplicates, as a mutable list.
 */
package app.framework.common.ui.reader

import app.model.Bookmark

internal object BookmarkPositionMapper : (List<Bookmark>) -> List<Int> {
    override fun invoke(bookmarks: List<Bookmark>): List<Int> =
        bookmarks.map { it.chapterPosition }.toMutableList()
}
