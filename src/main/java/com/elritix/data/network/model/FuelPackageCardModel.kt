package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wraps the list of fuel package cards. An absent "cards" key yields an empty list.
 */
@JsonClass(generateAdapter = true)
class FuelPackageCardModel(
    @Json(name = "cards") val cards: List<FuelPackageCardDetailModel> = emptyList(),
)
