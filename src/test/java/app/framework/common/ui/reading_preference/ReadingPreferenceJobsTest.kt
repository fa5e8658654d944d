/*
 * Exercises the reading-preference screen end to end. A new e-mail account opens Profile, then the
 * preference list. The test notes the first genre's name, checks it and goes back. It then polls
 * the preference repository until that genre comes back checked, since the save is expected only
 * on leaving.
 */
package app.framework.common.ui.reading_preference

import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.agree
import app.framework.common.ui.login.signInWithNewEmail
import app.framework.common.ui.login.until
import app.framework.common.ui.profile.ProfileActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner

/**
 * Reading preferences, from the app's start: Profile → reading preference lists the
 * backend's genres; a genre checked there is saved to the account when the screen is left.
 */
@RunWith(StartRunner::class)
class ReadingPreferenceJobsTest {

    @Test
    fun aCheckedGenreIsSavedWhenTheScreenIsLeft() {
        Screen.launch().use { s ->
            s.agree()
            s.signInWithNewEmail()
            s.step("route:/account/info")
            s.until("the profile") { s.top is ProfileActivity }
            s.step("tap:cl_reading_preference")
            // The tap is expected to open the screen at once, with s.text() as the failure
            // message.
            assertTrue(s.text(), s.top is ReadingPreferenceActivity)
            // The genres load asynchronously, so the test waits for a checkbox icon before reading
            // any row.
            s.until("the genres") { s.find("iv_preferred") != null }
            // The name is read before the tap so the saved list can be matched by className
            // afterwards, not by position.
            val genre = (s.find("tv_class_name") as TextView).text.toString()
            s.step("tap:iv_preferred")
            s.step("back")

            val preferences = RepositoryProvider.preferenceRepository
            val section = RepositoryProvider.store.cache.getSection()
            // The save follows the back step, so the backend is polled rather than read once.
            // isChecked == 1 marks the genre as chosen.
            s.until("the saved genre") {
                preferences.fetch(section).blockingGet().list.any { it.className == genre && it.isChecked == 1 }
            }
        }
    }
}
