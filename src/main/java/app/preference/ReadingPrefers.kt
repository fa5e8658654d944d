/*
 * Wraps the list of Prefer categories into one reading-preferences value.
 */
package app.preference

data class ReadingPrefers(
    val list: List<Prefer>
)
