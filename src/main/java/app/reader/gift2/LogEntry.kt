package app.reader.gift2

/** The server's answer to a watched reader-gift ad (v1/readergift.ad_reward). */
data class LogEntry(
    val desc: String,
    val msg: String,
    val isUpdateVersion: Boolean,
    val advertisPage: String,
    val rewardDedicatedPremium: Int
)
