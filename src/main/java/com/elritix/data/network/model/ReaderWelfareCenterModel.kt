/*
 * Groups three ReaderWelfareModel settings by JSON key; none has a default or allows null, so each
 * must be supplied.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReaderWelfareCenterModel(
    @Json(name = "welfare_center") val welfareCenter: ReaderWelfareModel,
    @Json(name = "similar_book_pupop") val similarBookPupop: ReaderWelfareModel,
    @Json(name = "ads_tips_popup") val adsTipsPopup: ReaderWelfareModel
)
