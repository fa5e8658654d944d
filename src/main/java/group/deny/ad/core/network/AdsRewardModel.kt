/*
 * Holds a reward count read from "reward", zero when absent.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsRewardModel(
  @Json(name = "reward")
  val reward: Int = 0,
)
