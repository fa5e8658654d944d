/*
 * Top-book entry where every field has a default, so missing values become empty, zero or "0".
 */
package app.model

data class BookDetailTopBook(
    val vert: String = "",
    val id: Int = 0,
    val score: Float = 0.0f,
    val totalPv: String = "0",
    val vipBookLabel: Int = 0,//vip的标签
)
