/*
 * Describes one popup action: its text, image, action target, time window, weight, loop and show
 * settings, cancel and confirm areas as float arrays, optional books, and its position, condition,
 * event and group ids.
 */
package app.popup.model

import app.model.Book

data class UserActionPopActionDetail(
    val id: Int,
    val title: String,
    val desc: String,
    val action: String,
    val actionName: String,
    val startTime: Long,
    val endTime: Long,
    val updateTime: Long,
    val image: String,
    val popupWeight: Int,
    val isLoop: Int,
    val loopTime: Int,
    val showType: Int,
    val cancelRectF: FloatArray,
    val confirmRectF: FloatArray,
    val books: List<Book>?,
    val popPosition: String,
    val actionCondition: String,
    val actionConditionNum: String,
    val eventId: String,
    val groupId: String
)
