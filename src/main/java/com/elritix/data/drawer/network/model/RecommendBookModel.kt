/*
 * Holds one recommended book (its id, name and cover image), and all three are non-null, so a
 * missing key fails parsing.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
data class RecommendBookModel(
        @Json(name = "book_id") val bookId: Int,
        @Json(name = "book_name") val bookName: String,
        @Json(name = "book_cover") val bookCover: ImageModel
)
