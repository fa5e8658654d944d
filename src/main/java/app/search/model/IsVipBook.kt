/*
 * Pairs a vipBook number with its valueName label, both read-only.
 */
package app.search.model

data class IsVipBook(
    val vipBook: Int,
    val valueName: String)
