/*
 * Wraps a list of BookLabel entries in one immutable value object.
 */
package app.model

data class Preference(
    val list: List<BookLabel>
)
