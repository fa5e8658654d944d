/*
 * Plain class rather than a data class, so equality is by reference; chapterIds is an IntArray,
 * and coins, premium and dedicatedPremium default to 0.
 */
package app.model

class ChapterDiscount(
    val chapterIds: IntArray,
    val limitTime: Long,
    val relief: Long,
    val discountRelief: String,
    val vipOnly: Boolean,
    val discount: String,
    val originalPrice: String,
    val realPrice: String,
    val vipPrice: String,
    val buyType: Int,
    val payType: Int,
    val discountType: Int,
    val coins: Int = 0,
    val premium: Int = 0,
    val dedicatedPremium: Int = 0
) {

    /**
     * Shorthand that takes only the ids and vipOnly: every other number becomes 0 and every string
     * becomes empty.
     */
    constructor(chapterIds: IntArray, vipOnly: Boolean) : this(
        chapterIds = chapterIds,
        limitTime = 0,
        relief = 0,
        discountRelief = "",
        vipOnly = vipOnly,
        discount = "",
        originalPrice = "",
        realPrice = "",
        vipPrice = "",
        buyType = 0,
        payType = 0,
        discountType = 0
    )

}
