package app.ad.config

/**
 * What the server answers when a rewarded ad is finished: the reward granted and how often the
 * placement may still reward.
 */
data class PageMessage(
    val rewardType: Int = 0,
    val rewardValue: Int = 0,
    val finishedTimes: Int = 0,
    val limitTimes: Int = 0,
    val message: String = "",
    val nextTime: Long = 0L
)
