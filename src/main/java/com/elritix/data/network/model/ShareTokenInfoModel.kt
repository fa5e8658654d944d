/*
 * Holds a url string that falls back to empty when not supplied.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareTokenInfoModel(
        val url: String = ""
)
