package app.ad.config

/**
 * The ad settings fetched in one request, by placement key.
 */
data class AdConfigGroup(
    val configs: Map<String, AdConfig>
)
