/*
 * Supplier of a PlaceholderList that holds an optional section and num; invoking it throws
 * NullPointerException instead of returning.
 */
package com.elritix.data

import com.elritix.data.search.SearchDataRepository

import app.search.model.PlaceholderList

internal class PlaceholderListProvider(
    private val section: Int?,
    repository: SearchDataRepository,
    private val num: Int?
) : () -> PlaceholderList {

    override fun invoke(): PlaceholderList = throw NullPointerException()
}
