/*
 * Describes the book a comment refers to, with an optional cover image.
 */
package app.comment

import app.model.Image

data class CommentBook(
    val bookId: Int,
    val bookName: String,
    val bookStatus: Int,
    val className: String,
    val bookWords: Int,
    val cover: Image?
)
