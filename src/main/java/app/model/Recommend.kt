/*
 * Holds a named group of Book items with a type, a time limit and an id.
 */
package app.model

data class Recommend(
    val name: String,
    val data: List<Book>,
    val type: Int,
    val limitTime: Long,
    val id: Int
)
