/*
 * Holds one chapter's id, title and content text as an immutable value.
 */
package app.model

data class EndPageChapterContent(
    val id: Int,
    val title: String,
    val content: String
)
