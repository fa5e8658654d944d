package app.time

import android.content.Context
import com.novanovel.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats an epoch time in milliseconds as the app shows dates with a time of day
 * (R.string.datetime_format_minute, e.g. "2024-05-01 13:45"), in the default time zone.
 */
object TimeFormatter {

    @JvmStatic
    fun format(context: Context, timeMillis: Long): String =
        SimpleDateFormat(context.getString(R.string.datetime_format_minute), Locale.getDefault())
            .format(Date(timeMillis))

    @JvmStatic
    fun formatTime(context: Context, timeMillis: Long): String = format(context, timeMillis)
}
