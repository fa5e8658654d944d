/*
 * Read-only triple of an integer id, a code string and a name.
 */
package app.model

data class SortItem(
    val id: Int,
    val code: String,
    val name: String
)
