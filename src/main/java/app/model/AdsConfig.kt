/*
 * Holds an ad list together with a Long update time for that configuration.
 */
package app.model

data class AdsConfig(
    val updateTime: Long, val ads: List<AdConfigItem>
)
