/*
 * Wraps a read-only list of BookName entries as one value.
 */
package app.search.model

data class PlaceholderList(
        val list: List<BookName>)
