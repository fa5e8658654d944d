/*
 * Three book scores read from snake_case keys; any key left out of the JSON keeps its score at 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScoreInfoModel(
    @Json(name = "translation_quality")
    val translationQuality: Int = 0,
    @Json(name = "story_development")
    val storyDevelopment: Int = 0,
    @Json(name = "story_theme")
    val storyTheme: Int = 0
)
