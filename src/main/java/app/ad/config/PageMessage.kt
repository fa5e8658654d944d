package app.ad.config

/**
 * What a placement reports to its listeners after a rewarded ad: the reward (priority, or the
 * show count when priority is 0), a message to show, and whether the ad settings must be fetched
 * again.
 */
data class PageMessage(
    val page: String = "",
    val priority: Int = 0,
    val showNum: Int = 0,
    val message: String = "",
    val enabled: Boolean = true
)
