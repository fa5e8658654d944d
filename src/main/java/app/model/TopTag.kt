/*
 * Immutable pair of a tag name and its app link string.
 */
package app.model

data class TopTag(
    val appLink: String,
    val tagName: String
)
