package app.framework.common.ui.web

import android.net.Uri
import android.webkit.WebView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.Screen
import start.StartRunner
import start.until
import webbridge.JsBridge

/**
 * An app web page (the help centre) opens with the user's id and language and gets the
 * AndroidProxy bridge, through which it opens app links; a page of another site gets no bridge.
 */
@RunWith(StartRunner::class)
class WebPageJobsTest {
    private fun open(s: Screen, url: String): WebView {
        ExternalWebActivity.launch(s.top, url)
        s.settle()
        assertTrue(s.text(), s.top is ExternalWebActivity)
        return s.find("web_view") as WebView
    }

    @Test
    fun appPageGetsTheBridgeAndOpensAppLinks() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            val web = open(s, "https://h5.app.example/v1/h5/common/helpCenter.html")
            val userId = RepositoryProvider.getUserId()
            val loaded = Uri.parse(shadowOf(web).lastLoadedUrl)
            assertEquals("/v1/h5/common/helpCenter.html", loaded.path)
            assertEquals(userId.toString(), loaded.getQueryParameter("user_id"))

            val bridge = shadowOf(web).getJavascriptInterface("AndroidProxy") as JsBridge
            assertEquals(userId, bridge.getUserId())
            bridge.openPage("storyapp://navigator/novel/detail/101")
            s.settle()
            assertTrue(s.text(), s.top is BookDetailActivity)
            assertEquals("h5", (s.top as BookDetailActivity).sourcePage)
        }
    }

    /** A link from an app page to another site takes the bridge away; back brings it again. */
    @Test
    fun theBridgeLeavesWithALinkToAnotherSiteAndComesBack() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            val web = open(s, "https://h5.app.example/v1/h5/common/helpCenter.html")
            // Robolectric's WebView keeps no history of its own; the pages are entered as loaded.
            shadowOf(web).pushEntryToHistory(shadowOf(web).lastLoadedUrl)
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://www.example.org/terms")
            shadowOf(web).pushEntryToHistory("https://www.example.org/terms")
            assertNull(shadowOf(web).getJavascriptInterface("AndroidProxy"))
            s.step("back")
            assertTrue(shadowOf(web).getJavascriptInterface("AndroidProxy") is JsBridge)
        }
    }

    /** A page's payment without a type opens the payment sheet, which takes its default type. */
    @Test
    fun aPaymentWithoutATypeOpensThePaymentSheet() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            val web = open(s, "https://h5.app.example/v1/h5/common/helpCenter.html")
            val bridge = shadowOf(web).getJavascriptInterface("AndroidProxy") as JsBridge
            bridge.startPayment("{\"skuId\":\"coins_100\",\"channelCode\":\"googleplay\"}", null)
            s.settle()
            val page = (s.top as ExternalWebActivity).supportFragmentManager.fragments.first { it is ExternalWebFragment }
            assertTrue(s.text(), page.childFragmentManager.findFragmentByTag("DirectPaymentFragment") != null)
        }
    }

    /** A page's payment with empty product text is dropped, and the page stays. */
    @Test
    fun aPaymentWithEmptyProductTextLeavesThePage() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            val web = open(s, "https://h5.app.example/v1/h5/common/helpCenter.html")
            (shadowOf(web).getJavascriptInterface("AndroidProxy") as JsBridge).startPayment("", null)
            s.settle()
            assertTrue(s.text(), s.top is ExternalWebActivity)
        }
    }

    @Test
    fun otherSitesGetNoBridge() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            val web = open(s, "https://www.example.org/terms")
            assertEquals("https://www.example.org/terms", shadowOf(web).lastLoadedUrl)
            assertNull(shadowOf(web).getJavascriptInterface("AndroidProxy"))
        }
    }
}
