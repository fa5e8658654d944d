/*
 * Immutable record of one ranked book's ids, descriptive text, author, score and counters.
 */
package app.model

/**
 * bookCover is the only nullable field, and totalPv is a String while wordCount is an Int.
 */
data class RankBook(
    val bookId: Int,
    val sectionId: Int,
    val name: String,
    val wordCount: Int,
    val status: Int,
    val intro: String,
    val category: String,
    val bookCover: Image?,
    val subCategory: String,
    val bookTags: String,
    val shortIntro: String,
    val authorName: String,
    val score: Double,
    val totalPv: String,
    val vipBookLabel: Int,
)
