package app.framework.common.ui.language

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.agree
import app.framework.common.ui.login.signInWithNewEmail
import app.framework.common.ui.login.until
import app.framework.common.ui.main.MainActivity
import java.io.File
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner

/**
 * Changing the app language, from the app's start: the Discover bar's language button opens
 * the picker; a choice re-localises the app, is kept for the next start and is sent to the account.
 */
@RunWith(StartRunner::class)
class LanguageJobsTest {

    /** The language the backend keeps for [userId] (its store is store.json in its data folder). */
    private fun serverLanguage(userId: Int): String {
        val store = File(System.getProperty("backend.data") ?: "target/start/backend-data", "store.json")
        return JSONObject(store.readText()).getJSONObject("users").getJSONObject(userId.toString()).optString("lang")
    }

    @Test
    fun aChosenLanguageIsAppliedKeptAndSent() {
        Screen.launch().use { s ->
            s.agree()
            s.signInWithNewEmail()
            s.step("tap:img_main_language")
            s.step("tap:繁體中文")
            assertEquals(Locale.TRADITIONAL_CHINESE, RepositoryProvider.getUserLocale())
            assertTrue(s.text(), s.top is MainActivity)
            assertEquals(Locale.TRADITIONAL_CHINESE, s.top.resources.configuration.locales[0])
            assertEquals("zh-TW", RepositoryProvider.store.cache.getString("system:lang", ""))
            val id = RepositoryProvider.getUserId()
            s.until("the account's language") { serverLanguage(id).isNotEmpty() }
            assertEquals(RepositoryProvider.getUserLanguage(), serverLanguage(id))
        }
    }
}
