/*
 * Holds a title, intro, type and url string read from JSON, each set to an empty string when its
 * key is absent; toString lists all four values.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TortBookInfoModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "intro") val intro: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "url") val url: String = ""
) {
    override fun toString(): String {
        return "TortBookInfoModel(title=$title, intro=$intro, type=$type, url=$url)"
    }
}
