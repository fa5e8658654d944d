package deeplink

import android.content.Intent
import android.net.Uri
import app.framework.common.ui.web.ExternalWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner

/**
 * A link from outside (a browser or an ad opens the app with it) reaches MainActivity's deep-link
 * check: the /h5 wrapper's web address passes it and opens in the app's web page. (The push link
 * through the same check: PushJobsTest.)
 */
@RunWith(StartRunner::class)
class DeepLinkCheckTest {
    @Test
    fun anOutsideLinkToAWebPageOpensInTheApp() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            val inner = Uri.encode("https://h5/event/summer")
            s.top.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("storyapp://navigator/h5?url=$inner")))
            s.settle()

            assertTrue(s.text(), s.top is ExternalWebActivity)
            assertEquals("/v1/event/summer", Uri.parse(s.top.intent.data!!.getQueryParameter("url")).path)
        }
    }
}
