/*
 * Drives one guest through e-mail binding end to end with a Screen, waiting with until after each
 * tap because each next step appears only once the backend has answered. The code typed in is the
 * one mailedCode reports for the same fresh address, so the address and the code must both come
 * from the same newEmail call.
 */
package app.framework.common.ui.settings.email.bindemail

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.agree
import app.framework.common.ui.login.mailedCode
import app.framework.common.ui.login.newEmail
import app.framework.common.ui.login.until
import app.framework.common.ui.settings.account.AccountSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import start.Screen
import start.StartRunner

/**
 * Binding an e-mail, from the app's start against the backend replacement: a guest links an
 * address from account linking (address → mailed code → password) and the account then holds it.
 */
@RunWith(StartRunner::class)
class BindEmailJobsTest {

    @Test
    fun aGuestBindsAnEmail() {
        Screen.launch().use { s ->
            s.agree()
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            s.step("route:/account/link")
            s.until("the guest's accounts") { s.find("Link an email") != null }
            s.step("tap:bind_email")
            // Checks that the tap reached the binding activity before anything is typed, so a
            // failure here points at routing rather than at the form.
            assertTrue(s.text(), s.top is BindEmailOrForgotPwdActivity)

            val email = newEmail()
            s.step("type:edit_email=$email")
            s.step("tap:btn_send_code")
            s.until("the code step") { s.find("edit_email_code") != null }
            s.step("type:edit_email_code=${mailedCode(email)}")
            assertTrue("the code the backend mailed enables Continue", s.find("btn_continue")!!.isEnabled)
            s.step("tap:btn_continue")
            s.until("the password step") { s.find("edit_pwd") != null }
            s.step("type:edit_pwd=secret-123")
            s.step("tap:btn_complete")

            // The toast is read only after account settings is back on top, so it is the bind's
            // own message and not an earlier one.
            s.until("the bind") { s.top is AccountSettingActivity }
            assertEquals("Email linked", ShadowToast.getTextOfLatestToast())
            // Polled with until rather than asserted once, so the check still passes if
            // currentUser is updated after the screen has returned.
            s.until("the account's address") { RepositoryProvider.currentUser?.email == email }
        }
    }
}
