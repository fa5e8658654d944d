package app.framework.common.ui.profile

import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.login.agree
import app.framework.common.ui.login.signInWithNewEmail
import app.framework.common.ui.login.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import start.Screen
import start.StartRunner

/**
 * Editing the profile, from the app's start through /account/info against the backend
 * replacement: the nickname is edited and saved, and logging out leaves a guest and asks to sign in.
 */
@RunWith(StartRunner::class)
class ProfileJobsTest {

    private fun Screen.openProfile() {
        agree()
        signInWithNewEmail()
        step("route:/account/info")
        until("the profile") { top is ProfileActivity && (find("userId") as TextView?)?.text?.toString() == RepositoryProvider.getUserId().toString() }
    }

    /** Edit → new nickname → save: the server takes it and the screen says so and closes. */
    @Test
    fun theNicknameIsEditedAndSaved() {
        Screen.launch().use { s ->
            s.openProfile()
            s.step("tap:profile_edit")
            s.step("tap:clear_text")
            s.step("type:nick_name=Night Reader")
            s.step("tap:profile_edit")
            s.until("the saved nickname") { ShadowToast.getTextOfLatestToast() == "Nickname updated" }
            assertTrue(s.text(), s.top !is ProfileActivity)
            s.until("the account's new nickname") { RepositoryProvider.currentUser?.nick == "Night Reader" }
        }
    }

    /** Log out: the app signs in again as a guest and opens sign-in. */
    @Test
    fun loggingOutLeavesAGuestAndOpensSignIn() {
        Screen.launch().use { s ->
            s.openProfile()
            s.step("tap:profile_loginout")
            s.until("the sign-in screen") { s.top is LoginActivity }
            s.until("the guest") { RepositoryProvider.isTypeOneUser() }
        }
    }
}
