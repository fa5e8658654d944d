/*
 * Holds one page of popup activities together with a total count.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopupActListModel(
    val list: List<PopupActModel> = emptyList(),
    val total: Int = 0
)
