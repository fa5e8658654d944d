/*
 * Pairs an optional topic description with the books listed under it, both read from one JSON
 * object.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookTopicListModel(
    @Json(name = "topic_info")
    val bookSelection: BookTopicModel? = null,
    @Json(name = "book_list")
    val bookList: List<TopicBookModel> = emptyList()
)
