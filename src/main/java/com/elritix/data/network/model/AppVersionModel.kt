/*
 * Holds an app version's content, numeric code, version text and title, each with a default used
 * when its JSON key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppVersionModel(
    @Json(name = "content") var content: String = "",
    @Json(name = "version_code") var versionCode: Int = 1,
    @Json(name = "version") var version: String = "",
    @Json(name = "title") var title: String = ""
)
