/*
 * Message payload that pairs a list of message types with a list of messages, both empty by
 * default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageDataModel(
        @Json(name = "type_list") val typeList: List<MessageTypeListModel> = emptyList(),
        @Json(name = "list") val list: List<NewMessageModel> = emptyList()
)
