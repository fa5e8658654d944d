/*
 * Routes URL strings to screens. openUrl tags a link with source_page and source_book_id query
 * parameters, then hands it to navigate. navigate opens web links in one of two ways: placeholder
 * H5 hosts go to an in-app web activity, and other web links go to a browser intent. Links in the
 * app's own scheme are rewritten into a navigation intent limited to this package. The companion's
 * rule table decides which in-app paths are known and which need a logged-in user, and unknown
 * paths are sent to home. The result is false only when a link is refused, and true otherwise,
 * even if starting the activity failed.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.web.ExternalWebActivity
import com.novanovel.app.R

class UrlRouter {

    fun openUrl(
            context: Context,
            url: String,
            sourcePage: String = "other",
            source: String = "0"
    ): Boolean {
        val uri = Uri.parse(url.trim())
        // Opaque URIs such as mailto:x cannot answer getQueryParameter, which throws on them, so
        // they are refused here.
        if (uri.isOpaque) return false

        // A refer parameter already in the link wins over sourcePage, so a link carrying
        // refer=push gets source_page=push.
        val refer = uri.getQueryParameter("refer")
        return if (refer != null) {
            navigate(
                    context,
                    uri.buildUpon().appendQueryParameter("source_page", refer).appendQueryParameter("source_book_id", source).build()
            )
        } else {
            navigate(
                    context,
                    uri.buildUpon().appendQueryParameter("source_page", sourcePage).appendQueryParameter("source_book_id", source).build()
            )
        }
    }

    fun navigate(context: Context, uri: Uri): Boolean {
        val url = uri.toString().trim()
        // Only the prefix is checked, so both http and https take this branch.
        if (url.startsWith("http")) {
            // Placeholder H5 hosts are mapped onto the real H5 base URL
            when (uri.host) {

                "h5cdn" -> {
                    // The host swap ignores case, and the rewritten link opens in the in-app web
                    // activity instead of a browser.
                    val h5Url = url.replace("https://h5cdn/", "https://h5.storyapp.example/v1/", true)
                    ExternalWebActivity.launch(context, h5Url)
                    return true
                }

                "h5" -> {
                    val h5Url = url.replace("https://h5/", "https://h5.storyapp.example/v1/", true)
                    ExternalWebActivity.launch(context, h5Url)
                    return true
                }
            }

            // Any other web link goes to an external browsable activity, and a failure such as
            // having no handler is only logged.
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data = Uri.parse(url)
                }

                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (uri.scheme == UrlRouter.SCHEME) {
            val path = uri.path ?: ""

            // Any path containing /account/info is refused for type-one users before rule
            // matching.
            if (skipPatterns.any { it.find(path) != null } && RepositoryProvider.isTypeOneUser()) {
                return false
            }

            // Unmatched paths still navigate, but to home. Uri.Builder prefixes a slash when an
            // authority is set, so "home" becomes /home and gets the home flags below.
            val (ok, loginRequired) = matchRule(path)
            val newUri = uri.buildUpon()
                    .scheme(context.getString(R.string.navigation_uri_scheme))
                    .authority(AUTHORITY)
                    .path(
                            if (ok) {
                                path
                            } else {
                                "home"
                            }
                    )
                    .build()

            // This check runs after matching, so an unmatched path never requires login.
            if (loginRequired && RepositoryProvider.currentUserId <= 0) {
                return false
            }

            try {
                val intent = Intent(ACTION_NAVIGATION).apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data = newUri
                    // For /home and /genre, an existing instance of the target is reused and the
                    // activities above it are cleared, instead of stacking a new one.
                    if (newUri.path in homePaths) {
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                    // Limiting the intent to this package keeps other apps from receiving it.
                    setPackage(context.packageName)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return true
    }

    companion object RouteMatcher {
        private const val ACTION_NAVIGATION = "elritix.intent.action.NAVIGATION"
        private const val SCHEME = "storyapp"
        private const val AUTHORITY = "navigator"

        // Supported paths; the flag marks routes that need a logged-in user
        private val rules = listOf(
                Regex("/pay\$") to true,
                Regex("/novel/read/\\d+(?:/\\d+)?$") to false,
                Regex("/novel/detail/\\d+$") to false,
                Regex("/lottery$") to false,
                Regex("/actcenter$") to false,
                Regex("/notification$") to true,
                Regex("/notification/.*+$") to true,
                Regex("/log/pay$") to true,
                Regex("/log/premium$") to true,
                Regex("/genre/\\d+$") to false,
                Regex("/genre$") to false,
                Regex("/ranking/.*+$") to false,
                Regex("/ranking$") to false,
                Regex("/more/\\d+$") to false,
                Regex("/recommend/\\d+$") to false,
                Regex("/discount/zone/\\d+$") to false,
                Regex("/search$") to false,
                Regex("/account/link$") to false,
                Regex("/settings$") to false,
                Regex("/account/info$") to false,
                Regex("/member/payment$") to false,
                Regex("/member/update$") to false,
                Regex("/novel/preview/\\d+$") to false,
                Regex("/tagbooks$") to false,
                Regex("/channel/\\d+$") to false
        )

        private val homePaths = arrayOf("/home", "/genre")
        private val skipPatterns = listOf(
                Regex("/account/info")
        )

        /**
         * Returns (matched, loginRequired) from the first rule, in list order, that is found
         * anywhere in the path. Patterns are anchored only at the end, so "/x/pay" also matches
         * "/pay$". For example, "/novel/read/12/3" gives (true, false), "/notification/5" gives
         * (true, true) and "/foo" gives (false, false).
         */
        fun matchRule(uri: String): Pair<Boolean, Boolean> {
            rules.forEach { (pattern, loginRequired) ->
                if (pattern.find(uri) != null) {
                    return Pair(true, loginRequired)
                }
            }

            return Pair(false, false)
        }

        // Whether the router opens the link in the app.
        fun canHandle(uriString: String): Boolean = isInternalLink(uriString)

        /**
         * Only web links whose host is exactly h5 count as internal. normalizeScheme lowercases
         * the scheme before the app-scheme check, and app-scheme links count only if a rule
         * matches their path.
         */
        fun isInternalLink(uriString: String): Boolean {
            val uri = Uri.parse(uriString).normalizeScheme()
            if (uriString.startsWith("http") && uri.host == "h5") {
                return true
            }
            if (uri.scheme != UrlRouter.SCHEME) {
                return false
            }

            val (ok) = matchRule(uri.path ?: "")
            if (!ok) {
                return false
            }
            return true
        }

        /**
         * openUrl for Java callers, with Kotlin's defaults for the arguments whose bit is set in
         * mask (4: sourcePage, 8: source), as the callers' copies of the default-argument call pass.
         */
        @JvmStatic
        fun openUrlWithDefaults(router: UrlRouter, context: Context, url: String, sourcePage: String?, source: String?, mask: Int): Boolean =
            router.openUrl(
                context, url,
                if (mask and 4 != 0 || sourcePage == null) "other" else sourcePage,
                if (mask and 8 != 0 || source == null) "0" else source
            )
    }
}
