package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The body of v1/comment.post. */
@JsonClass(generateAdapter = true)
class CommentPostModel(
    @Json(name = "comment_target") val target: Int,
    @Json(name = "comment_content") val content: String,
    @Json(name = "comment_type") val type: Int? = null,
    @Json(name = "chapter_id") val chapterId: Int? = null,
    @Json(name = "what_paragraph") val whatParagraph: Int? = null
)
