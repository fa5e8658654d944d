/*
 * Two title strings and a menu flag, which default to empty strings and false.
 */
package app.model

data class RankingTitle(
    val leftTitle: String = "",
    val rightTitle: String = "",
    val selectMenu: Boolean = false
)
