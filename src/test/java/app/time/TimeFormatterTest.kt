package app.time

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.TimeZone

/**
 * The dates a voucher row shows ("Expires %s", "Received %s"): the server's seconds, scaled to
 * milliseconds by the row, are shown as date and minute in the device's time zone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimeFormatterTest {
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun showsDateAndMinuteInLocalZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val context = RuntimeEnvironment.getApplication()
        assertEquals("2024-05-01 13:45", TimeFormatter.format(context, 1714571100L * 1000L))
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))
        assertEquals("2024-05-01 20:45", TimeFormatter.format(context, 1714571100L * 1000L))
    }
}
