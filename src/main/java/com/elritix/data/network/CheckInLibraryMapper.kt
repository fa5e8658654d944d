/*
 * Extracts the book_ids list from a response map, or an empty list when absent.
 */
package com.elritix.data.network

internal object CheckInLibraryMapper : (Map<String, List<String>>) -> List<String> {
    override fun invoke(it: Map<String, List<String>>): List<String> {
        return it["book_ids"] ?: emptyList()
    }
}
