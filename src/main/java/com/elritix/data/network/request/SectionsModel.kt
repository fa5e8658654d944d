/*
 * Wraps an int array that is read and written under the JSON key section_ids.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SectionsModel(@Json(name = "section_ids") val sections: IntArray = intArrayOf())
