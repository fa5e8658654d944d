/*
 * Smaller set of book fields than Book; it likewise has a nullable cover and keeps totalPv as a
 * String.
 */
package app.model

data class RecommendBook(
    val id: Int,
    val name: String,
    val intro: String,
    val readBookText: String,
    val cover: BookCover?,
    val totalPv: String
)
