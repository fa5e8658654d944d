/*
 * Starts the app with the backend's operations payload set to name a latest version, then looks
 * for AppUpdateDialog fragments on MainActivity. Each test sets the payload before Screen.launch,
 * so the version check made at start already sees it. The @After hook sets the payload back to
 * null after every test.
 */
package app.framework.common.ui.main

import app.framework.common.ui.dialog.AppUpdateDialog
import io.reactivex.subjects.BehaviorSubject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner
import start.backendOperations
import start.until

/**
 * When the backend has a newer version than the app's the home screen asks to update; a
 * forced update can't be dismissed and declining it closes the app; the installed version (1.2.0)
 * asks nothing.
 */
@RunWith(StartRunner::class)
class AppUpdateJobTest {
    /**
     * Runs after each test, so a version set by one test is not seen by the tests that run after
     * it.
     */
    @After
    fun shippedOperations() = backendOperations(null)

    private fun latest(name: String, code: Int, forced: Boolean) =
        backendOperations("""{"version": {"name": "$name", "code": $code, "forced": $forced, "notes": "Fixes"}}""")

    private fun updateDialogs(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<AppUpdateDialog>()

    @Test
    fun forcedUpdateCannotBeDismissedAndDecliningCloses() {
        latest("9.9", 999, true)
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            val main = s.top as MainActivity
            s.until("the update dialog") { updateDialogs(main).isNotEmpty() }
            // A forced update's dialog is not cancelable, so back or a tap outside it cannot
            // dismiss it.
            assertFalse(updateDialogs(main).single().isCancelable)
            // Declining a forced update must finish MainActivity, which closes the app.
            s.step("tap:negative")
            assertTrue(main.isFinishing)
        }
    }

    @Test
    fun installedVersionAsksNothing() {
        latest("1.2.0", 120, false)
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            val main = s.top as MainActivity
            // Waits until updateSuccess holds a value, meaning the version check has answered;
            // without this, an empty dialog list could just mean the check had not run yet.
            s.until("the version check") { (main.mainViewModel.updateSuccess as BehaviorSubject<*>).value != null }
            s.settle()
            assertTrue(s.text(), updateDialogs(main).isEmpty())
        }
    }
}
