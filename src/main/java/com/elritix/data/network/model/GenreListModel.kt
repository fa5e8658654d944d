package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds the name, target_class_id, class_type and image_url values from JSON. Each property
 * defaults to an empty string or zero when no value is given.
 */
@JsonClass(generateAdapter = true)
class GenreListModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "target_class_id") val targetClassId: Int = 0,
    @Json(name = "class_type") val classType: Int = 0,
    @Json(name = "image_url") val imageUrl: String = "",
)
