/*
 * Callback that takes a SearchHotModel and is built from a repository; invoking it always throws
 * NullPointerException.
 */
package com.elritix.data

import com.elritix.data.search.SearchDataRepository

import com.elritix.data.network.model.SearchHotModel

internal class SearchHotWordNewCallback(
    repository: SearchDataRepository
) : (SearchHotModel) -> Unit {
    override fun invoke(p1: SearchHotModel) {
        throw NullPointerException()
    }
}
