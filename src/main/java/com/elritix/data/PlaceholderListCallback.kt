/*
 * Callback that takes a PlaceholderListModel and holds a section id; invoking it throws
 * NullPointerException whatever the input.
 */
package com.elritix.data

import com.elritix.data.search.SearchDataRepository

import com.elritix.data.network.model.PlaceholderListModel

internal class PlaceholderListCallback(
    repository: SearchDataRepository,
    private val sectionId: Int
) : (PlaceholderListModel) -> Unit {
    override fun invoke(p1: PlaceholderListModel) {
        throw NullPointerException()
    }
}
