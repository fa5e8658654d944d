/*
 * Wraps the single string vert in a data class with value equality.
 */
package app.model

data class Cover(
    val vert: String
)
