/*
 * Holds an integer code, a nested DedicatedDataModel and a description string; the JSON must
 * contain all three.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DedicatedCouponInfoModel(
  @Json(name="code") val code: Int,
  @Json(name="data") val `data`: DedicatedDataModel,
  @Json(name="desc") val desc: String
)
