package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The list form of the ads settings: when they were updated and one item per ad.
 */
@JsonClass(generateAdapter = true)
data class AdsConfigModel(
    @Json(name = "update_time")
    val updateTime: Long = 0L,
    @Json(name = "ads")
    val ads: List<AdConfigItemModel> = emptyList()
)
