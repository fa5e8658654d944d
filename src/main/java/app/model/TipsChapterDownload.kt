/*
 * Holds a Float discount with its relief text and an integer wholeSubscribe value.
 */
package app.model

data class TipsChapterDownload(
    val discount: Float,
    val discountRelief: String,
    val wholeSubscribe: Int
)
