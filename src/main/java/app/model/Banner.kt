/*
 * Immutable data class of seven banner fields, with an integer bookId.
 */
package app.model

data class Banner(
    val bannerId: String,
    val cover: String,
    val type: String,
    val bookId: Int,
    val url: String,
    val desc: String,
    val popPosition: String
)
