/*
 * Holds an immutable pair of strings: a reward text and a premium name.
 */
package app.model

data class DailyRewards(
    val reward: String,
    val premiumName: String
)
