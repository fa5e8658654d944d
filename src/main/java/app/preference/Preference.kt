/*
 * Wraps the list of BookLabel groups into one preference value.
 */
package app.preference

data class Preference(
    val list: List<BookLabel>
)
