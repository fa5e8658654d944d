package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property tagName 标签名字
 * @property bookNum 图书数量
 */
@JsonClass(generateAdapter = true)
data class TagItemModel(
    @Json(name = "tag_name")
    val tagName: String,
    @Json(name = "book_num")
    val bookNum: Int
)
