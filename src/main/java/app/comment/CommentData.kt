/*
 * Carries the id of a newly posted comment, held as a string.
 */
package app.comment

data class CommentData(val commentId: String)
