package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The recommended (jx_list) and newest (zx_list) comments of a book. */
@JsonClass(generateAdapter = true)
class CommentListModel(
    @Json(name = "jx_list") val recommendComment: List<CommentModel>? = null,
    @Json(name = "zx_list") val newestComment: List<CommentModel>? = null
)
