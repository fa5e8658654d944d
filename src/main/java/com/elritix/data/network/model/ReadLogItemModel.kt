/*
 * Holds one reading-log entry from the network: book, chapter and position, two Long timing
 * values, section and latest chapter numbers, and an optional cover image, each mapped to a
 * snake_case JSON key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * Every property has a default, so an object that lacks any key can still be built; bookCover
 * alone may be null.
 */
@JsonClass(generateAdapter = true)
data class ReadLogItemModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    @Json(name = "chapter_code") val chapterCode: Int = 0,
    @Json(name = "position") val position: Int = 0,
    @Json(name = "readtime") val readTime: Long = 0L,
    @Json(name = "book_cover") val bookCover: ImageModel? = null,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "book_update") val bookUpdate: Long = 0L,
    @Json(name = "last_chapter_code") val lastChapterCode: Int = 0
)
