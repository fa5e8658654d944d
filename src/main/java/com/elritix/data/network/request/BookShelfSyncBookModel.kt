/*
 * Shelf-sync entry made of a tid, order, order_file and top, each defaulting to zero. order
 * overrides a member of BookShelfSyncModel.
 */
package com.elritix.data.network.request

import bookshelf.BookShelfSyncModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookShelfSyncBookModel(
    @Json(name = "tid")
    val tid: Int = 0,
    @Json(name = "order")
    override val order: Float = 0f,
    @Json(name = "order_file")
    val orderFile: Float = 0f,
    @Json(name = "top")
    val top: Int = 0,
) : BookShelfSyncModel()
