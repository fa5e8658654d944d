/*
 * Wraps a loaded SearchFilter in a Resource so it fits the Resource-typed pipeline.
 */
package app.framework.common.ui.search.result

import event.Resource

import app.search.model.SearchFilter

object SearchFilterMapper : Function1<SearchFilter, Resource<SearchFilter>> {
    override fun invoke(it: SearchFilter): Resource<SearchFilter> {
        return Resource(it)
    }
}
