/*
 * A search tag name with its count of books.
 */
package app.search.model

data class TagItem(val tagName: String, val bookNum: Int)
