/*
 * Groups six optional BadgeItemModel entries under JSON keys such as task_daily and
 * message_center; each is null when its key is absent. toString labels messageCenter as message.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserBadgeModel(
    @Json(name = "pay") val pay: BadgeItemModel? = null,
    @Json(name = "feedback") val feedback: BadgeItemModel? = null,
    @Json(name = "task_daily") val taskDaily: BadgeItemModel? = null,
    @Json(name = "message_center") val messageCenter: BadgeItemModel? = null,
    @Json(name = "event_center") val eventCenter: BadgeItemModel? = null,
    @Json(name = "prize_center") val prizeCenter: BadgeItemModel? = null
) {
    override fun toString(): String {
        return "UserBadgeModel(pay=$pay, feedback=$feedback, taskDaily=$taskDaily, message=$messageCenter, eventCenter=$eventCenter, prizeCenter=$prizeCenter)"
    }
}
