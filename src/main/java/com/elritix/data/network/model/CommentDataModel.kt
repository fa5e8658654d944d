/*
 * Holds the comment_id string from a JSON body, which defaults to empty when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentDataModel(
    @Json(name = "comment_id")
    val commentId: String = ""
)
