/*
 * Wraps a single list of NewGenreGroup entries in an immutable data class.
 */
package app.model

data class NewGenreList(
    val list: List<NewGenreGroup>
)
