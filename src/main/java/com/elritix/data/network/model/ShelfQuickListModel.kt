/*
 * A list of PopupActModel entries plus a total, both defaulting when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShelfQuickListModel(
    val data: List<PopupActModel> = emptyList(),
    val total: Int = 0
)
