/*
 * Holds a title and a list of BookModel entries, using an empty string and an empty list when JSON
 * omits them.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateBookListModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "list") val list: List<BookModel> = emptyList()
) {
    override fun toString(): String {
        return "UpdateBookListModel(title=$title, list=$list)"
    }
}
