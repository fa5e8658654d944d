/*
 * Holds the class_ids integer array, empty when that key is absent.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReadPrefersModel(
	@Json(name = "class_ids") val classIds: IntArray = intArrayOf(),
)
