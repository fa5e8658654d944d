/*
 * Holds a chapter's start and end times, countdowns and Int user-free fields.
 */
package app.model

data class ReserveChapter(
    val appyTime: Long,
    val chapterId: Int,
    val endCountdown: Long,
    val endTime: Long,
    val isUserFree: Int,
    val startCountdown: Long,
    val startTime: Long,
    val userFreeStatus: Int,
)
