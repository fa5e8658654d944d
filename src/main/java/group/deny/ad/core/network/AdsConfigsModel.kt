/*
 * Holds an update time and a map of named ad configs, read from the "list" key.
 */
package group.deny.ad.core.network

import app.ad.config.AdConfigGroup
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsConfigsModel(
  @Json(name = "update_time")
  val updateTime: Long = 0L,
  @Json(name = "list")
  val ads: MutableMap<String, AdConfigModel> = mutableMapOf(),
) {
  /**
   * mapValues keeps every key and converts only the values, so AdConfigGroup gets a separate map
   * from ads.
   */
  fun toDomain(): AdConfigGroup {
    return AdConfigGroup(
      ads.mapValues { (_, model) -> model.toDomain() }.toMap(),
    )
  }
}
