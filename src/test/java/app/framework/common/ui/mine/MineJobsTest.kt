/*
 * Starts the app and drives the Me tab. One test signs in a new e-mail account and checks the
 * header card against the user id. The other stays a guest and checks the two entries of the
 * rating dialog. Views are found by id name or by visible text through Screen.find.
 */
package app.framework.common.ui.mine

import android.content.Intent
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.login.agree
import app.framework.common.ui.login.signInWithNewEmail
import app.framework.common.ui.login.until
import app.framework.common.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Screen
import start.StartRunner

/**
 * The Me tab and rating the app, from the app's start against the backend replacement.
 */
@RunWith(StartRunner::class)
class MineJobsTest {

    /**
     * Gives null when no view matches, so until can keep polling before the tab has loaded.
     */
    private fun Screen.textOf(id: String) = (find(id) as TextView?)?.text?.toString()

    /** The tab shows the signed-in reader with the backend's extra entries; Settings opens. */
    @Test
    fun theMeTabShowsTheReaderAndOpensItsEntries() {
        Screen.launch().use { s ->
            s.agree()
            s.signInWithNewEmail()
            s.step("tap:main_bottom_nav_mine")
            val id = RepositoryProvider.getUserId()
            // The expected nickname is "Reader" followed by the user id: for id 42 it is Reader42.
            s.until("the reader's card") { s.textOf("account_center_header_nick") == "Reader$id" }
            assertEquals("ID: $id", s.textOf("account_center_header_id"))
            // This entry comes from the backend, so it is waited for apart from the card.
            s.until("the check-in entry") { s.find("Check in") != null }
            s.step("tap:setting")
            assertTrue(s.text(), s.top is SettingsActivity)
        }
    }

    /** "Rate" opens the store listing of this app; "suggest" asks a guest to sign in first. */
    @Test
    fun rateOpensTheStoreListingAndSuggestAsksAGuestToSignIn() {
        Screen.launch().use { s ->
            val app = RuntimeEnvironment.getApplication()
            s.agree()
            // The guest sign-in must finish first, so that the suggest entry is later tried as a
            // guest.
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            s.step("tap:main_bottom_nav_mine")
            s.step("tap:rating")
            // With the dialog open, this click starts the store intent, which is read back from
            // the shadow application.
            s.find("rating")!!.performClick()
            val store = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("market://details?id=${app.packageName}", store.dataString)
            // Gives the dialog 500 ms to close once the store has opened; its suggesting entry
            // must then be gone.
            s.settle(500)
            assertNull("the dialog closed", s.find("suggesting"))

            // Reopens the dialog; suggest tapped by a guest must open LoginActivity.
            s.step("tap:rating")
            s.step("tap:suggesting")
            assertTrue(s.text(), s.top is LoginActivity)
        }
    }
}
