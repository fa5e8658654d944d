/*
 * Callback over an array of strings that holds a section id; invoking it throws
 * NullPointerException for any array.
 */
package com.elritix.data

import com.elritix.data.search.SearchDataRepository

internal class SearchHotWordCallback(
    repository: SearchDataRepository,
    private val section: Int
) : (Array<String>) -> Unit {
    override fun invoke(p1: Array<String>) {
        throw NullPointerException()
    }
}
