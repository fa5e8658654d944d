/*
 * A chapter subscription record for one book and chapter. The JSON key cost_time is mapped to the
 * Long property time, and every field defaults to zero or an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSubscribeDetailModel(
    @Json(name = "book_id")
    val bookId: Int = 0,

    @Json(name = "chapter_id")
    val chapterId: Int = 0,

    @Json(name = "cost_time")
    val time: Long = 0L,

    @Json(name = "chapter_title")
    val chapterTitle: String = ""
)
