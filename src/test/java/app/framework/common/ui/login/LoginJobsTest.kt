package app.framework.common.ui.login

import androidx.fragment.app.FragmentActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.main.MainActivity
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.Screen
import start.StartRunner

/**
 * Signing in and the guest account, from the app's start against the backend
 * replacement: the e-mail code path turns the guest into a signed-in reader, Google and Facebook
 * hand over to their SDKs, and an expired session asks to sign in again while Cancel goes home,
 * where the device gets its guest back.
 */
@RunWith(StartRunner::class)
class LoginJobsTest {

    /** Me → sign in → e-mail → code: the reader is signed in with that address, and back home. */
    @Test
    fun signInWithAnEmailCode() {
        Screen.launch().use { s ->
            s.agree()
            s.step("tap:main_bottom_nav_mine")
            s.step("tap:cl_sign_in")
            assertTrue(s.text(), s.top is LoginActivity)
            s.step("tap:login_email")
            val email = newEmail()
            s.step("type:edit_email=$email")
            s.step("tap:btn_continue")
            s.until("the code screen") { s.find("edit_email_code") != null }
            s.step("type:edit_email_code=${mailedCode(email)}")
            assertTrue("the code the backend mailed enables Sign in", s.find("btn_sign_in")!!.isEnabled)
            s.step("tap:btn_sign_in")
            s.until("the sign-in") { RepositoryProvider.isTypeTwoUser() && s.top is MainActivity }
            assertEquals(email, RepositoryProvider.currentUser!!.email)
        }
    }

    /** A code the backend won't send (to a bad address here) reaches the e-mail screen as its error. */
    @Test
    fun aRefusedCodeIsShownOnTheEmailScreen() {
        Screen.launch().use { s ->
            s.agree()
            s.step("tap:main_bottom_nav_mine")
            s.step("tap:cl_sign_in")
            s.step("tap:login_email")
            val screen = (s.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<LoginEmailFragment>().single()
            screen.viewModel.sendLoginEmailCode("reader")
            s.settle()
            assertEquals("Please enter a valid e-mail address", ShadowToast.getTextOfLatestToast())
        }
    }

    /** A call refused as expired shows the alert; Cancel goes home, where the device signs in anew. */
    @Test
    fun anExpiredSessionAsksToSignInAgainAndCancelGoesHome() {
        Screen.launch().use { s ->
            s.agree()
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            val guest = RepositoryProvider.getUserId()
            val session = RepositoryProvider.store.token
            RepositoryProvider.store.remoteProvider.setAuthToken("expired-token")
            s.step("tap:main_bottom_nav_rewards")
            s.until("the expired-login alert") { s.top is LoginExpiredAlertActivity }
            assertNotNull(s.text(), s.find("Sign in"))
            s.step("tap:button2")
            assertTrue(s.text(), s.top is MainActivity)
            // The device signs in anew: the backend hands the device's guest back with a new token.
            s.until("a new guest session") { RepositoryProvider.store.token.let { it != null && it != session } }
            assertEquals(guest, RepositoryProvider.getUserId())
        }
    }

    /** Google and Facebook hand the sign-in to their SDKs' own screens (whose answer can't be had here). */
    @Test
    fun googleAndFacebookHandTheSignInToTheirSdks() {
        Screen.launch().use { s ->
            val app = RuntimeEnvironment.getApplication()
            s.agree()
            s.step("tap:main_bottom_nav_mine")
            s.step("tap:cl_sign_in")
            s.find("login_google")!!.performClick()
            assertEquals(SignInHubActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
            s.find("login_facebook")!!.performClick()
            assertEquals(FacebookActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
    }

    /** A sign-in given up (Facebook's, cancelled here) is not reported again when Google's is tried next. */
    @Test
    fun aNewSignInDoesNotGetTheLastOnesResult() {
        Screen.launch().use { s ->
            s.agree()
            s.step("tap:main_bottom_nav_mine")
            s.step("tap:cl_sign_in")
            s.step("tap:login_facebook")
            assertEquals("Sign-in failed", ShadowToast.getTextOfLatestToast())
            s.step("tap:login_google")
            assertEquals(1, ShadowToast.shownToastCount())
        }
    }
}
