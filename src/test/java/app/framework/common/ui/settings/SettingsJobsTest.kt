package app.framework.common.ui.settings

import android.widget.TextView
import app.framework.common.ui.login.agree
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
 * Settings, from the app's start through the /settings route against the backend
 * replacement: the update check answers from the backend, clearing the image cache asks first
 * and then shows it empty, and the account row leads to account linking once signed in.
 */
@RunWith(StartRunner::class)
class SettingsJobsTest {

    /** Check for updates, clear the image cache, open account linking. */
    @Test
    fun settingsCheckForUpdatesClearTheCacheAndOpenAccountLinking() {
        Screen.launch().use { s ->
            s.agree()
            s.until("the guest sign-in") { app.framework.common.injection.RepositoryProvider.getUserId() > 0 }
            s.step("route:/settings")
            assertTrue(s.text(), s.top is SettingsActivity)

            s.step("tap:settings_check_update")
            s.until("the update answer") { ShadowToast.getTextOfLatestToast() == "You have the latest version" }

            s.step("tap:settings_clear_cache")
            s.step("tap:dialog_right_btn")
            assertEquals("0KB", (s.find("settings_cache_size") as TextView).text.toString())

            s.step("tap:setting_notify_turn")
            assertTrue(s.text(), s.top is AccountSettingActivity)
        }
    }
}
