/*
 * Describes one shelf folder for sync: an id, a sort order, a top value and the books inside it,
 * typed as a BookShelfSyncModel subtype.
 */
package com.elritix.data.network.request

import bookshelf.BookShelfSyncModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
class BookShelfSyncFolderModel(
    @Json(name = "tid")
    val tid: String = "",
    @Json(name = "order")
    override val order: Float = 0f,
    @Json(name = "top")
    val top: Int = 0,
    @Json(name = "items")
    val items: MutableList<BookShelfSyncBookModel> = ArrayList()
) : BookShelfSyncModel()
