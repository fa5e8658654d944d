/*
 * Holds one charge offer's display and price fields; originalCoin, originalPremium and
 * originalVipPremium are Int values kept beside their current counterparts, while premium and
 * prize are strings.
 */
package app.model

data class RetainChargeInfo(
    val badgeColor: String,
    val badgeText: String,
    val coinNum: Int,
    val id: String,
    val name: String,
    val originalPrice: Int,
    val premium: String,
    val premiumNum: Int,
    val priceValue: Int,
    val prize: String,
    val currencyCode: String,
    val retainId: Int,
    val originalCoin: Int,
    val originalPremium: Int,
    val originalVipPremium: Int
)
