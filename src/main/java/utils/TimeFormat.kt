package utils

import java.util.Locale

/**
 * Formats a count of seconds with [pattern], which receives the days, hours, minutes and seconds
 * in that order (e.g. "%1$02d:%2$02d:%3$02d:%4$02d" gives "01:02:03:04" for 93784).
 */
fun Long.formatTime(pattern: String): String {
    val day = this / (60 * 60 * 24)
    val hour = this % (60 * 60 * 24) / 3600
    val minute = this % 3600 / 60
    val second = this % 60
    return String.format(Locale.US, pattern, day, hour, minute, second)
}
