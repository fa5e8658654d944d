/*
 * Holds one batch subscribe option: a count, a discount and display text.
 */
package app.model

data class BatchSubscribeItem(
    val count: Int,
    val discount: Int,
    val discountDesc: String
)
