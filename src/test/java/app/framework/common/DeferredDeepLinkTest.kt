package app.framework.common

import androidx.work.WorkManager
import app.framework.common.ui.bookdetail.BookDetailActivity
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner

/**
 * An install attributed to an ad (AppsFlyer conversion data with a deferred link) opens the
 * linked book, asks for it to be added to the library, keeps the ad channel for the app's requests
 * and queues the conversion report with the link's ndl_ parameters.
 */
@RunWith(StartRunner::class)
class DeferredDeepLinkTest {
    @Test
    fun attributedInstallOpensItsBookAndKeepsTheChannel() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            val app = s.top.application as MatrixApplication
            val link = "storyapp://navigator/novel/detail/101?ndl_pid=tiktok_ads&ndl_c=summer"
            AppsFlyerAttributionListener(app).onConversionDataSuccess(
                mapOf(
                    "af_ddl" to URLEncoder.encode(link, "UTF-8"), "is_first_launch" to true,
                    "af_status" to "Non-organic", "media_source" to "tiktok_ads"
                )
            )
            s.settle()

            val top = s.top
            assertTrue(s.text(), top is BookDetailActivity)
            assertEquals("101", (top as BookDetailActivity).bookId)
            assertEquals("ddl_onelink", top.sourcePage)
            assertEquals("true", top.intent.data!!.getQueryParameter("auto_add_library"))
            val channel = app.getSharedPreferences("channel", 0)
            assertEquals("12000", channel.getString("fc", null))
            assertEquals("tiktok_ads", channel.getString("media_source", null))
            assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("AdCovertWorker").get().isEmpty())
        }
    }
}
