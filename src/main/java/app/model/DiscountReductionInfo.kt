/*
 * Every field has a default, so an instance can be built without arguments.
 */
package app.model

data class DiscountReductionInfo(
    val totalReductionCoin: Int = 0,
    val totalReductionChapter: Int = 0,
    val total: Int = 0,
    val discountRank: List<DiscountReductionInfoDetail> = listOf()
)
