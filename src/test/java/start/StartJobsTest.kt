package start

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.work.WorkManager
import app.framework.common.MatrixApplication
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.mine.MineFragment
import app.model.ActOperation
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.novanovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * The start as a user has it: the app comes up ready, asks for the privacy agreement on
 * the first start only, shows the splash, then the five tabs; back asks before leaving.
 */
@RunWith(StartRunner::class)
class StartJobsTest {
    private val app get() = RuntimeEnvironment.getApplication() as MatrixApplication

    /** The app starts, queues its H5 offline check, and a guest is signed in on the backend. */
    @Test
    fun appStartsReadyWithAGuest() {
        Screen.launch().use { s ->
            assertTrue(s.text(), s.top is MainActivity)
            assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("H5OfflineCheckWorker").get().isEmpty())
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
        }
    }

    /** The agreement shows on the first start; Agree leads to the tabs and is not asked again. */
    @Test
    fun agreementOnFirstStartOnly() {
        Screen.launch().use { s ->
            assertNotNull(s.text(), s.find("agree_button"))
            assertNull(s.find("main_home_navigation"))
            s.step("tap:agree_button")
            assertNotNull(s.text(), s.find("main_home_navigation"))
            s.step("restart")
            assertNull(s.text(), s.find("agree_button"))
            assertNotNull(s.text(), s.find("main_home_navigation"))
        }
    }

    /** Close leaves the app without agreeing, so the next start asks again. */
    @Test
    fun closingTheAgreementAsksAgainNextStart() {
        Screen.launch().use { s ->
            s.step("tap:close_button")
            assertTrue(s.top.isFinishing)
            s.step("restart")
            assertNotNull(s.text(), s.find("agree_button"))
        }
    }

    /** An operation for the splash, [from]-[to] in seconds, linking to book 101. */
    private fun splashOperation(from: Long, to: Long) = ActOperation(
        7, "Summer", "", "storyapp://navigator/novel/detail/101", 0, from, to, 0f, 17, 0, 0, "",
        emptyList(), emptyList(), 0, ""
    )

    private fun agreeAndSettleIn(s: Screen) {
        s.step("tap:agree_button")
        // The start's own fetch of the splash operation finds none on the backend and clears it.
        s.until("the splash operation fetch") {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("SplashActWorker").get().any { it.state.isFinished }
        }
    }

    /** A current splash operation holds the splash (5 s, with skip); a tap opens its link. */
    @Test
    fun operationSplashOpensItsLink() {
        Screen.launch().use { s ->
            agreeAndSettleIn(s)
            val now = System.currentTimeMillis() / 1000
            RepositoryProvider.getActRepository().saveSplashAct(splashOperation(now - 60, now + 3600))
            s.step("restart")
            assertNotNull(s.text(), s.find("splash_countdown"))
            s.step("tap:splash_active")
            assertTrue(s.text(), s.top is BookDetailActivity)
        }
    }

    /** An operation past its end is not shown: the default splash leaves by itself. */
    @Test
    fun endedOperationIsNotShown() {
        Screen.launch().use { s ->
            agreeAndSettleIn(s)
            val now = System.currentTimeMillis() / 1000
            RepositoryProvider.getActRepository().saveSplashAct(splashOperation(now - 7200, now - 60))
            s.step("restart")
            val fm = (s.top as AppCompatActivity).supportFragmentManager
            assertNull(s.text(), fm.findFragmentByTag("SplashFragment"))
            assertNotNull(s.find("main_home_navigation"))
        }
    }

    private fun page(s: Screen) = (s.top as AppCompatActivity).supportFragmentManager
        .findFragmentByTag("MainFragment")!!.childFragmentManager.findFragmentById(R.id.main_home_container)

    /** The tabs switch their pages; back asks before leaving and OK closes the app. */
    @Test
    fun tabsSwitchAndBackAsksBeforeExit() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            val nav = s.find("main_home_navigation") as BottomNavigationView
            assertEquals(R.id.main_bottom_nav_featured, nav.selectedItemId)
            s.step("tap:main_bottom_nav_library")
            assertEquals(R.id.main_bottom_nav_library, nav.selectedItemId)
            assertTrue(s.text(), page(s) is LibraryFragment)
            s.step("tap:main_bottom_nav_mine")
            assertEquals(R.id.main_bottom_nav_mine, nav.selectedItemId)
            assertTrue(s.text(), page(s) is MineFragment)
            s.step("back")
            val fm = (s.top as AppCompatActivity).supportFragmentManager
            assertTrue(s.text(), fm.findFragmentByTag("ExitDialog") is DialogFragment)
            assertFalse(s.top.isFinishing)
            s.step("tap:exit_ok")
            assertTrue(s.top.isFinishing)
        }
    }

    /** A link to the home screen opens the tab it names (?tab=user: the Me tab). */
    @Test
    fun homeLinkOpensTheNamedTab() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.step("route:/home?tab=user")
            assertTrue(s.text(), page(s) is MineFragment)
            s.step("route:/home?tab=bookshelf")
            assertTrue(s.text(), page(s) is LibraryFragment)
        }
    }
}
