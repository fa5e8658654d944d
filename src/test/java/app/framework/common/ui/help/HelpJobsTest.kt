package app.framework.common.ui.help

import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import app.framework.common.ui.feedback.user.UserFeedBackActivity
import app.framework.common.ui.login.agree
import app.framework.common.ui.login.signInWithNewEmail
import app.framework.common.ui.login.until
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner

/**
 * Help and feedback, from the app's start against the backend replacement: Me → help opens
 * the help centre; my feedback lists the account's tickets, and one sent from there is listed.
 */
@RunWith(StartRunner::class)
class HelpJobsTest {

    @Test
    fun feedbackIsSentAndListed() {
        Screen.launch().use { s ->
            s.agree()
            s.signInWithNewEmail()
            s.step("tap:main_bottom_nav_mine")
            s.step("tap:help_center")
            assertTrue(s.text(), s.top is FeedBackActivity)
            s.step("tap:feedback_action_mine")
            assertTrue(s.text(), s.top is UserFeedBackActivity)
            s.until("the empty ticket list") { s.find("Nothing here yet") != null }

            s.step("tap:feed_header_text")
            assertTrue(s.text(), s.top is SubmitFeedBackActivity)
            s.step("type:feed_back_edit_input=Chapter 3 stops in the middle")
            s.step("tap:feed_back_submit")
            s.until("the ticket sent") { s.top is UserFeedBackActivity }
            s.until("the ticket listed") { s.find("Chapter 3 stops in the middle") != null }
        }
    }
}
