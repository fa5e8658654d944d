package app.framework.common.ui.activitycenter

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.payment.PayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import start.Screen
import start.StartRunner
import start.until

/**
 * The event centre, from the app's start: the /actcenter route opens it with the backend's
 * events, a live one and an ended one; the ended one only says it is over, the live one opens its
 * page, and asks a signed-out reader to sign in first.
 */
@RunWith(StartRunner::class)
class ActivityCenterJobsTest {
    /** A finger's tap on row [at] of the event list (its rows hear taps through a touch listener). */
    private fun Screen.tapEvent(at: Int) {
        val list = find("actcenter_list") as RecyclerView
        val row = list.layoutManager!!.findViewByPosition(at)!!
        val (x, y) = (row.left + row.right) / 2f to (row.top + row.bottom) / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }

    @Test
    fun theEventCentreListsTheEventsAndOpensTheLiveOne() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            s.step("route:/actcenter")
            s.until("the events") { s.find("Reading marathon") != null }
            assertTrue(s.text(), (s.find("item_actcenter_time") as TextView).text.startsWith("Until "))

            s.tapEvent(1)
            assertEquals("This event is over", ShadowToast.getTextOfLatestToast())
            assertTrue(s.text(), s.top is ActivityCenterActivity)

            s.tapEvent(0)
            assertTrue(s.text(), s.top is PayActivity)
            s.step("back")

            RepositoryProvider.authRepository.logout().blockingAwait()
            s.tapEvent(0)
            assertTrue(s.text(), s.top is LoginActivity)
        }
    }
}
