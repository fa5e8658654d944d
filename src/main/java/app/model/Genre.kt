/*
 * Pairs a genre name with a target class id, class type, image URL and section.
 */
package app.model

data class Genre(
    val name: String,
    val targetClassId: String,
    val classType: Int,
    val imageUrl: String,
    val section: Int,
)
