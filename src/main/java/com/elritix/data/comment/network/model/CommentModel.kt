package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One comment of v1/comment.list, with its replies under reply_list. Every key may be missing.
 */
@JsonClass(generateAdapter = true)
class CommentModel(
    @Json(name = "comment_id") val commentId: Int = 0,
    @Json(name = "comment_type") val type: Int = 0,
    @Json(name = "comment_target") val target: Int = 0,
    @Json(name = "comment_top") val top: Int = 0,
    @Json(name = "comment_good") val good: Int = 0,
    @Json(name = "comment_parent_id") val parentId: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "comment_title") val commentTitle: String = "",
    @Json(name = "comment_content") val commentContent: String = "",
    @Json(name = "comment_timeseconds") val commentTimeSeconds: Int = 0,
    @Json(name = "comment_time") val commentTime: String = "",
    @Json(name = "sender") val sender: Int = 0,
    @Json(name = "vote_num") val voteNum: Int = 0,
    @Json(name = "is_vote") val isVote: Int = 0,
    @Json(name = "user_nick") val userNick: String = "",
    @Json(name = "user_avatar") val userAvatar: String = "",
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "is_author") val isAuthor: Boolean = false,
    @Json(name = "chapter") val chapter: CommentChapterModel? = null,
    @Json(name = "reply_list") val replay: List<CommentModel>? = null,
    @Json(name = "discount_vip") val discountVip: Boolean = false,
    @Json(name = "book") val commentBook: CommentBookModel? = null,
    @Json(name = "user_vip_level") val userVipLevel: Int = 0,
    @Json(name = "user_vip_type") val userVipType: Int = 0
)
