/*
 * Holds one comment record with its author, vote state, optional chapter and book, and nested
 * replies, and can build a fresh copy of itself.
 */
package app.comment

import app.model.Chapter

data class Comment(
    val commentId: Int,
    val type: Int,
    val target: Int,
    val top: Int,
    val good: Int,
    val parentId: Int,
    val userId: Int,
    val commentTitle: String,
    val commentContent: String,
    val commentTimeSeconds: Int,
    val commentTime: String,
    val sender: Int,
    var voteNum: Int,
    var isVote: Int,
    val userNick: String,
    val userAvatar: String,
    val isVip: Boolean,
    val isAuthor: Boolean,
    val chapter: Chapter?,
    val replay: List<Comment>?,
    val discountVip: Boolean,
    val commentBook: CommentBook?,
    val userVipLevel: Int,
    val userVipType: Int
) {
    // Not part of equals/hashCode/toString
    var selected: Boolean = false

    /**
     * Only the value 1 counts as voted; 0 or any other value gives false.
     */
    fun isVoted(): Boolean {
        return isVote == 1
    }

    companion object {
        @JvmStatic
        fun copyOf(comment: Comment): Comment {
            with(comment) {
                return Comment(
                    commentId,
                    type,
                    target,
                    top,
                    good,
                    parentId,
                    userId,
                    commentTitle,
                    commentContent,
                    commentTimeSeconds,
                    commentTime,
                    sender,
                    voteNum,
                    isVote,
                    userNick,
                    userAvatar,
                    isVip,
                    isAuthor,
                    chapter,
                    replay,
                    discountVip,
                    commentBook,
                    userVipLevel,
                    userVipType
                )
            }
        }
    }
}
