/*
 * Supplier of a string list; invoking it throws NullPointerException rather than returning a list.
 */
package com.elritix.data

import com.elritix.data.search.SearchDataRepository

internal class SearchHotWordNewProvider(
    repository: SearchDataRepository
) :
    () -> List<String> {

    override fun invoke(): List<String> = throw NullPointerException()
}
