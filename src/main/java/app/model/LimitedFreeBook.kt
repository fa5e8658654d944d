/*
 * Holds a book's display details together with limitTime and limitEndTime, both kept as Long
 * values.
 */
package app.model

data class LimitedFreeBook(
    val id: Int,
    val limitTime: Long,
    val name: String,
    val cover: String,
    val subcategory: String,
    val sectionId: Int,
    val wordCount: Int,
    val status: Int,
    val intro: String,
    val limitEndTime: Long,
    val score: Float,
)
