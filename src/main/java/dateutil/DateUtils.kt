package dateutil

import java.util.Calendar

/** Calendar-day checks on epoch milliseconds, in the default time zone. */
object DateUtils {

    fun isSameDay(first: Long, second: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
            a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    fun isToday(time: Long): Boolean = isSameDay(time, System.currentTimeMillis())

    /** A "fresh" user or install: the time lies less than one day (24 h) in the past. */
    fun isFreshMan(time: Long): Boolean = System.currentTimeMillis() - time < 86_400_000L

}
