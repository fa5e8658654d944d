/*
 * A cloud shelf folder as a BookShelfSource holding tid, name, order, top and CloudBookShelfModel
 * items, each defaulted when absent from JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import bookshelf.BookShelfSource

@JsonClass(generateAdapter = true)
data class CloudBookShelfFolderModel(
    @Json(name = "tid")
    val tid: String = "",
    @Json(name = "name")
    val folderName: String = "",
    @Json(name = "order")
    val order: Float = 0F,
    @Json(name = "top")
    val top: Int = 0,
    @Json(name = "items")
    val books: List<CloudBookShelfModel> = emptyList()
) : BookShelfSource()
