/*
 * Turns an empty book page into an Empty Resource, and any non-empty list into a data Resource
 * holding the same list.
 */
package app.framework.common.ui.home

import event.LoadState
import event.Resource

import app.model.Book

internal object RecommendResultMapper : Function1<List<Book>, Resource<List<Book>>> {
    override fun invoke(it: List<Book>): Resource<List<Book>> {
        return if (it.isEmpty()) {
            Resource(LoadState.Empty)
        } else {
            Resource(it)
        }
    }
}
