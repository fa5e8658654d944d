/*
 * Describes one pop action read from JSON, giving every field a default so that keys absent from a
 * payload can be filled by the default-argument constructor its adapter calls.
 */
package com.elritix.data.useraction.network.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.data.network.model.BookModel

@JsonClass(generateAdapter = true)
@Keep
class UserActionPopActionDetailModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "action")
    val action: String = "",
    @Json(name = "action_name")
    val actionName: String = "",
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "update_time")
    val updateTime: Long = 0,
    @Json(name = "image")
    val image: String = "",
    @Json(name = "popup_weight")
    val popupWeight: Int = 0,
    @Json(name = "isLoop")
    val isLoop: Int = 0,
    @Json(name = "loop_time")
    val loopTime: Int = 0,
    @Json(name = "show_type")
    val showType: Int = 0,
    @Json(name = "cancel_rect")
    val cancelRectF: FloatArray = floatArrayOf(0f, 0f, 0f, 0f),
    @Json(name = "confirm_rect")
    val confirmRectF: FloatArray = floatArrayOf(0f, 0f, 0f, 0f),
    @Json(name = "books")
    val books: List<BookModel> = emptyList(),
    @Json(name = "pop_position")
    val popPosition: String = "",
    @Json(name = "action_condition")
    val actionCondition: String = "",
    @Json(name = "action_condition_num")
    val actionConditionNum: String = "",
    @Json(name = "event_id")
    val eventId: String = "",
    @Json(name = "group_id")
    val groupId: String = ""
)
