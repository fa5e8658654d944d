/*
 * Lets a bookmark resource through only once the view model has a bookmark source; the resource
 * itself is not inspected.
 */
package app.framework.common.ui.reader

import event.Resource
import app.model.Bookmark

internal class BookmarkReadyChecker(
    private val fragment: ReaderFragment
) : (Resource<List<Bookmark>>) -> Boolean {
    override fun invoke(resource: Resource<List<Bookmark>>): Boolean =
        fragment.bookViewModel.bookmarkSource != null
}
