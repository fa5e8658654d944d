/*
 * Wraps a post-comment response: status code, description and optional comment data.
 */
package app.comment

data class PostCommentResult(val code: Int, val desc: String, val data: CommentData?)
