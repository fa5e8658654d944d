/*
 * Holds a list of purchase products and an optional link banner, each with a default when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseWithBannerModel(
    @Json(name = "data")
    val data: List<PurchaseProductModel> = emptyList(),
    @Json(name = "banner")
    val banner: LinkBannerModel? = null
)
