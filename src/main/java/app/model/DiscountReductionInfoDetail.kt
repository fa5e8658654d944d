/*
 * Immutable pair of integers, reductionCoin and date; date is an Int, not a Long timestamp.
 */
package app.model

data class DiscountReductionInfoDetail(
    val reductionCoin: Int,
    val date: Int
)
