/*
 * Immutable record holding the content, image, link and title used for sharing.
 */
package app.model

data class ShareInfo(
    val content: String,
    val img: String,
    val link: String,
    val title: String
)
