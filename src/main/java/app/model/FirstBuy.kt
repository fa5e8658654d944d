/*
 * Holds first-purchase display data, made up of a title string, an icon string and a subscript
 * string.
 */
package app.model

data class FirstBuy(
    val title: String,
    val icon: String,
    val subscript: String
)
