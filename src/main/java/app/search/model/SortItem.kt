/*
 * Holds one sort entry's id, code and name, all read-only.
 */
package app.search.model

data class SortItem(
    val id: Int,
    val code: String, val name: String)
