package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * Every field has a default, so the generated adapter can build an instance from JSON missing any
 * key. bookStatus defaults to 1, not 0, and totalPv is a String defaulting to "0".
 */
@JsonClass(generateAdapter = true)
data class RankBookModel(
    @Json(name = "book_id") val bookId: Int = 0, // book id
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "book_name") val name: String = "", // book name
    @Json(name = "book_words") val wordCount: Int = 0, // word count of book
    @Json(name = "read_num") val readNum: Int = 0, // read count of book
    @Json(name = "book_status") val bookStatus: Int = 1, //  book_status
    @Json(name = "book_intro") val intro: String = "",
    @Json(name = "class_name") val category: String = "", // category of book
    @Json(name = "book_cover") val bookCover: ImageModel? = null, // cover image of book
    @Json(name = "subclass_name") val subCategory: String = "", // sub category of book
    @Json(name = "book_tags") val bookTags: String = "", // tags of book
    @Json(name = "book_short_intro") val shortIntro: String = "",
    @Json(name = "author_name") val authorName: String = "", // name of author
    @Json(name = "book_score") val score: Double = 0.0, //  score of book
    @Json(name = "total_pv") val totalPv: String = "0",
    @Json(name = "vip_book_label") val vipBookLabel: Int = 0,
)
