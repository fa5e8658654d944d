/*
 * Holds one platform string, read and written under the JSON key sns_platform.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SnsModel(@Json(name = "sns_platform") val snsPlatform: String = "")
