/*
 * Immutable aggregate of first-buy, member-privilege and premium-book lists, plus a status and
 * three strings.
 */
package app.model

data class PrivilegeInfo(
    val firstBuy: List<FirstBuy>,
    val firstBuyStatus: Int,
    val memberPrivilege: List<MemberPrivilege>,
    val premiumBook: List<PremiumBook>,
    val premiumBookH5: String,
    val dedicatedPremium: String,
    val monthDedicatedPremium: String
)
