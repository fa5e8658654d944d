/*
 * Unwraps a bookmark Resource, giving a new empty list when its data is null.
 */
package app.framework.common.ui.reader

import event.Resource
import app.model.Bookmark

internal object BookmarkListMapper : (Resource<List<Bookmark>>) -> List<Bookmark> {
    override fun invoke(resource: Resource<List<Bookmark>>): List<Bookmark> =
        resource.data ?: ArrayList()
}
