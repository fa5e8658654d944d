package deeplink

import android.content.Context
import android.net.Uri
import app.navigation.UrlRouter

/**
 * Opens the links that reach the app from outside (intent data, push payloads, deferred links)
 * through the in-app router.
 */
class DeepLinkHandler {

    /**
     * False when the router refused the link, e.g. a route that needs a signed-in user while
     * nobody is signed in; refer is sent on as the source page.
     */
    fun handle(context: Context, link: String, refer: String = "deeplink"): Boolean =
        UrlRouter().openUrl(context, link, refer)

    companion object {
        /**
         * A web address, or an in-app link whose path the router knows.
         */
        @JvmStatic
        fun isSupportedDeepLink(link: String): Boolean {
            val scheme = Uri.parse(link.trim()).scheme?.lowercase()
            return scheme == "http" || scheme == "https" || UrlRouter.isInternalLink(link.trim())
        }
    }
}
