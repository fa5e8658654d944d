/*
 * Groups WelfareSignItem entries with a background cover, today and tomorrow premium texts, and a
 * date.
 */
package app.model

data class WelfareSign(
        val welfareList: List<WelfareSignItem>,
        val bgCover: String,
        val todayPremium: String,
        val tomorrowPremium: String,
        val todayDate: String
)
