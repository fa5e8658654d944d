package app.framework.common.ui.settings.account

import android.widget.CompoundButton
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.agree
import app.framework.common.ui.login.signInWithNewEmail
import app.framework.common.ui.login.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import start.Screen
import start.StartRunner

/**
 * Linking sign-in accounts, from the app's start through /account/link against the backend
 * replacement (which links no Google, Facebook or LINE account: their sign-in can't be had).
 */
@RunWith(StartRunner::class)
class AccountSettingJobsTest {

    private fun Screen.textOf(id: String) = (find(id) as TextView).text.toString()

    /**
     * An e-mail account sees its address and no linked providers; unlinking one is confirmed
     * (with Cancel, since the e-mail still signs in) and reported done.
     */
    @Test
    fun theAccountsShowAndAnUnlinkIsConfirmed() {
        Screen.launch().use { s ->
            s.agree()
            val email = s.signInWithNewEmail()
            s.step("route:/account/link")
            s.until("the linked accounts") { s.find("email_name") != null && s.textOf("email_name") != "Link an email" }
            assertEquals(email.substring(email.indexOf('@')), s.textOf("email_name").substring(s.textOf("email_name").indexOf('@')))
            assertFalse((s.find("google_switch") as CompoundButton).isChecked)
            assertFalse((s.find("facebook_switch") as CompoundButton).isChecked)

            s.step("tap:link_to_facebook")
            assertNotNull(s.text(), s.find("btn_cancel"))
            s.step("tap:btn_confirm")
            s.until("the unlink answer") { ShadowToast.getTextOfLatestToast() == "Unbind successfully" }
        }
    }

    /** For a guest no other sign-in is left, so the unlink warning offers no Cancel. */
    @Test
    fun theLastSignInIsUnlinkedOnlyAfterAWarningWithoutCancel() {
        Screen.launch().use { s ->
            s.agree()
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            s.step("route:/account/link")
            s.until("the guest's accounts") { s.find("Link an email") != null }
            s.step("tap:link_to_facebook")
            assertEquals("Unlink facebook? Link another account first so you can still sign in.", s.textOf("des"))
            assertNull(s.text(), s.find("btn_cancel"))
        }
    }

    /** Google's switch, while Google isn't linked, doesn't offer unlinking it. */
    @Test
    fun theGoogleSwitchOfAnUnlinkedAccountOffersNoUnlink() {
        Screen.launch().use { s ->
            s.agree()
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            s.step("route:/account/link")
            s.until("the guest's accounts") { s.find("Link an email") != null }
            s.step("tap:google_switch")
            assertNull(s.text(), s.find("des"))
        }
    }
}
