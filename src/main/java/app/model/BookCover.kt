/*
 * Holds a single vert string; as a data class it gets value equality and copy.
 */
package app.model

data class BookCover(
    val vert: String
)
