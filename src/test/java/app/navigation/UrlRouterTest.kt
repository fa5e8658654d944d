package app.navigation

import android.app.Activity
import android.net.Uri
import app.framework.common.ui.bookdetail.BookDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.Screen
import start.StartRunner

/**
 * In-app links: a link to a book opens its detail page; the router's rules: a route that
 * needs a signed-in user is refused while nobody is signed in, a path no rule knows opens the
 * home screen with the link's query kept, and the placeholder H5 host opens the app's web page.
 */
@RunWith(StartRunner::class)
class UrlRouterTest {
    /** A screen to navigate from, before the start has signed anybody in. */
    private val from: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Test
    fun bookLinkOpensTheBookDetail() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.step("route:/novel/detail/101?source_page=banner")
            val top = s.top
            assertTrue(s.text(), top is BookDetailActivity)
            assertEquals("101", (top as BookDetailActivity).bookId)
            assertEquals("banner", top.sourcePage)
        }
    }

    @Test
    fun loginOnlyRouteIsRefusedWhileSignedOut() {
        val opened = UrlRouter().navigate(from, Uri.parse("storyapp://navigator/pay?source_page=h5"))

        assertFalse(opened)
        assertNull(shadowOf(from).nextStartedActivity)
    }

    @Test
    fun unknownPathGoesHome() {
        UrlRouter().navigate(from, Uri.parse("storyapp://navigator/no/such/page?tab=user"))

        val intent = shadowOf(from).nextStartedActivity
        assertEquals("elritix.intent.action.NAVIGATION", intent.action)
        assertEquals("/home", intent.data!!.path)
        assertEquals("user", intent.data!!.getQueryParameter("tab"))
        assertEquals(from.packageName, intent.`package`)
    }

    @Test
    fun h5HostOpensTheAppWebPage() {
        assertTrue(UrlRouter().openUrl(from, "https://h5/event/summer?titlebar=hide", "banner"))

        val intent = shadowOf(from).nextStartedActivity
        val url = Uri.parse(intent.data!!.getQueryParameter("url"))
        assertEquals("h5.storyapp.example", url.host)
        assertEquals("/v1/event/summer", url.path)
        assertEquals("banner", url.getQueryParameter("source_page"))
        assertEquals(
            "app.framework.common.ui.web.ExternalWebActivity",
            from.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        )
    }
}
