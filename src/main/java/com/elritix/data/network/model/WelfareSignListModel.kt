/*
 * Holds seven values read from JSON under the names in each @Json. A missing key keeps its
 * default, where signedDay starts at 1 and the other numbers at 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WelfareSignListModel(
    @Json(name = "signed_day") val signedDay: Int = 1,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "final_premium") val finalPremium: Int = 0,
    @Json(name = "status") val status: String = "",
    @Json(name = "icon_url") val iconUrl: String = "",
    @Json(name = "isActivity") val isActivity: Boolean = false,
    @Json(name = "date") val date: String = ""
)
