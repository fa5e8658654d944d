/*
 * Maps one JSON ad configuration item, and every field has a default, so absent keys become empty
 * strings, zero, or type 1.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdConfigItemModel(
    @Json(name = "id") val id: String = "",
    @Json(name = "display") val display: Int = 0,
    // 刷新
    @Json(name = "refresh_time") val refreshTime: Long = 0,
    // 广告ID
    @Json(name = "ad_id") val adId: String = "",
    // 广告类型
    @Json(name = "type") val type: Int = 1
)
