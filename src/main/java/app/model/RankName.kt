/*
 * Immutable pair of type and name strings, with value-based equality.
 */
package app.model

data class RankName(
    val type: String,
    val name: String
)
