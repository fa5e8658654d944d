/*
 * Top-level bookshelf sync payload: two int settings, a first-push flag, an optional section and a
 * list of BookShelfSyncModel entries, of which folders are one subtype.
 */
package com.elritix.data.network.request

import bookshelf.BookShelfSyncModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookShelfSyncListModel(
    @Json(name = "is_first_push")
    val isFirstPush: Boolean = false,
    @Json(name = "hidden")
    val hidden: Int = 0,
    @Json(name = "mode")
    val mode: Int = 0,
    @Json(name = "list")
    val list: List<BookShelfSyncModel> = emptyList(),
    @Json(name = "section")
    val section: String? = null
)
