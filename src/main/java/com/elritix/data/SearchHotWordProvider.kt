/*
 * Supplier of a string list with an optional section; invoking it throws NullPointerException
 * without returning.
 */
package com.elritix.data

import com.elritix.data.search.SearchDataRepository

internal class SearchHotWordProvider(
    private val section: Int?,
    repository: SearchDataRepository
) :
    () -> List<String> {

    override fun invoke(): List<String> = throw NullPointerException()
}
