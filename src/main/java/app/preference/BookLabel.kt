/*
 * Data holder for a titled group and the Item tags it contains.
 */
package app.preference

data class BookLabel(
    val item: List<Item>,
    val title: String
)
