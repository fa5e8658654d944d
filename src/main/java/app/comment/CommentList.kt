/*
 * Groups recommended and latest comment lists; either is null when absent.
 */
package app.comment

data class CommentList(
    val recommendComment: List<Comment>? = null,
    val latestComment: List<Comment>? = null
)
