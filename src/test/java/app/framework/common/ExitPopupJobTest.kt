/*
 * Drives the app from its start screen against a backend whose pop-up list each test replaces
 * before launch, then checks which dialog back brings up. Each test waits for the guest user id
 * and, where it matters, for every ActionDialogWorker job to finish, so the pop-up settings are in
 * place before back is pressed. The offer and the exit question are told apart by the offer's text
 * or close button and by the ExitDialog fragment tag.
 */
package app.framework.common

import androidx.work.WorkManager
import app.framework.common.actiondialog.ActionDialogWorker
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner
import start.backendOperations
import start.until

/**
 * An exit offer the backend has for the app (page "APP", trigger "exit", shown once) takes the
 * place of the exit question on back; closing it leads on to the exit question, as it is not shown twice.
 */
@RunWith(StartRunner::class)
class ExitPopupJobTest {
    /**
     * Runs after every test so the pop-up list a test installs does not reach the next test.
     */
    @After
    fun shippedOperations() = backendOperations(null)

    @Test
    fun exitOfferShowsOnceInsteadOfTheExitQuestion() {
        // Seconds, the unit of the pop-up's start and end: with now at 1000, the window runs from
        // 940 to 4600, so the offer is live while the test runs.
        val now = System.currentTimeMillis() / 1000
        backendOperations(
            """{"popups": [{"id": 31, "page": "APP", "trigger": "exit", "title": "Before you go", "desc": "A free chapter is waiting",
               "link": "storyapp://navigator/novel/detail/101", "button": "Read", "start": ${now - 60}, "end": ${now + 3600}}]}"""
        )
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            val work = WorkManager.getInstance(s.top.application)
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            // The isNotEmpty check matters because all() on an empty list is true; pressing back
            // before these jobs finish could bring up the plain exit question instead.
            s.until("the pop-up settings") { work.getWorkInfosByTag(ActionDialogWorker::class.java.name).get().let { it.isNotEmpty() && it.all { w -> w.state.isFinished } } }
            val main = s.top as MainActivity

            // Back on the main screen is the exit trigger, so the offer must show and the
            // ExitDialog must not.
            s.step("back")
            assertNotNull(s.text(), s.find("Before you go"))
            assertNull(main.supportFragmentManager.findFragmentByTag("ExitDialog"))

            // Cancelling the offer leads on to the exit question, found by its fragment tag.
            s.step("tap:dialog_action_cancel")
            assertNull(s.text(), s.find("Before you go"))
            assertNotNull(s.text(), main.supportFragmentManager.findFragmentByTag("ExitDialog"))
        }
    }

    @Test
    fun aGenrePagesExitOfferShowsAfterComingBackToIt() {
        val now = System.currentTimeMillis() / 1000
        backendOperations(
            """{"popups": [{"id": 32, "page": "genre-1", "trigger": "exit", "title": "More like this", "start": ${now - 60}, "end": ${now + 3600}}]}"""
        )
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            // The genre route with genre_id 1 is the page genre-1 the pop-up names; a book page is
            // opened on top of it.
            s.step("route:/genre/1?genre_id=1&genre_name=Fantasy")
            s.step("route:/novel/detail/101")
            // The first back returns to the genre page; the second is the exit trigger there.
            s.step("back")
            s.step("back")
            assertNotNull(s.text(), s.find("More like this"))
        }
    }

    /** A book offer pop-up (show type 6) that is on screen when the screen turns is closed, not crashed on. */
    @Test
    fun aBookOfferOnScreenIsClosedWhenTheScreenTurns() {
        val now = System.currentTimeMillis() / 1000
        // This pop-up has no title, so the test finds it by its close button.
        backendOperations("""{"popups": [{"id": 32, "page": "APP", "trigger": "exit", "show": 6, "start": ${now - 60}, "end": ${now + 3600}}]}""")
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            val work = WorkManager.getInstance(s.top.application)
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            s.until("the pop-up settings") { work.getWorkInfosByTag(ActionDialogWorker::class.java.name).get().let { it.isNotEmpty() && it.all { w -> w.state.isFinished } } }
            s.step("back")
            assertNotNull(s.text(), s.find("btn_close"))
            // Reaches Screen's private stack field by reflection; its last controller drives the
            // activity on top, and recreate() puts it through a configuration change as a screen
            // turn does.
            val stack = Screen::class.java.getDeclaredField("stack").apply { isAccessible = true }.get(s) as List<*>
            (stack.last() as org.robolectric.android.controller.ActivityController<*>).recreate()
            // After settling, the recreated screen must no longer hold the close button.
            s.settle()
            assertNull(s.text(), s.find("btn_close"))
        }
    }
}
