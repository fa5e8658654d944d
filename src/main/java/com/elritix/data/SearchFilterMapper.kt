/*
 * Converts a network search filter into the app SearchFilter by rebuilding its tag, status and
 * sort lists field by field.
 */
package com.elritix.data

import com.elritix.data.network.model.SearchFilterModel
import app.model.SearchFilter
import app.model.SortItem
import app.model.StatusItem
import app.model.TagItem

internal object SearchFilterMapper : (SearchFilterModel) -> SearchFilter {

    override fun invoke(t: SearchFilterModel): SearchFilter {
        // Positional order is tags, statuses, then sorts, and each rebuilt list keeps the source
        // order and length.
        return SearchFilter(
            t.tags.map { TagItem(it.tagName, it.bookNum) },
            t.status.map { StatusItem(it.statusId, it.statusName) },
            t.sort.map { SortItem(it.id, it.code, it.name) }
        )
    }
}
