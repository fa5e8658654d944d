/*
 * Starts the app, signs in a new e-mail account and opens the message centre by its route. The
 * screen's list is then checked, and so is the first message page read back through the user
 * repository. The second test stays a guest and only checks that back leaves the screen.
 */
package app.framework.common.ui.message

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.agree
import app.framework.common.ui.login.signInWithNewEmail
import app.framework.common.ui.login.until
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner

/**
 * The message centre, from the app's start through /notification/system against the backend
 * replacement: the account's welcome message is listed, and deleting it removes it here and on
 * the server.
 */
@RunWith(StartRunner::class)
class NotificationJobsTest {

    @Test
    fun messagesAreListedAndDeleted() {
        Screen.launch().use { s ->
            s.agree()
            s.signInWithNewEmail()
            s.step("route:/notification/system")
            assertTrue(s.text(), s.top is NotificationActivity)
            s.until("the welcome message") { s.find("Welcome") != null }

            // Delete asks for confirmation; its positive button carries it out.
            s.step("tap:btn_delete")
            s.step("tap:positive")
            s.until("the deletion") { s.find("Welcome") == null }
            // Reads page 1 back from the server, so the deletion is checked beyond what the
            // screen's list shows.
            val left = RepositoryProvider.userRepository.getMessagePage(1, 0).blockingGet().list
            assertTrue(left.toString(), left.none { it.title == "Welcome" })
        }
    }

    @Test
    fun aNotificationLinkOpensOneScreenThatBackLeaves() {
        Screen.launch().use { s ->
            s.agree()
            s.step("route:/notification/system")
            s.step("back")
            // After one back, NotificationActivity must no longer be on top, so the route stacked
            // no second copy of it.
            assertFalse(s.text(), s.top is NotificationActivity)
        }
    }
}
