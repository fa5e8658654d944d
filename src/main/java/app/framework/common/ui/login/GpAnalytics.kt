package app.framework.common.ui.login

import androidx.core.os.bundleOf
import group.deny.app.analytics.FacebookAnalytics

/**
 * Sign-in screen events (which provider was tapped, the skip of the gift window), logged with the
 * app's event logger once the application has set it up.
 */
internal object GpAnalytics {
    fun logEvent(name: String, vararg params: Pair<String, String>) {
        FacebookAnalytics.fbLogger?.logEvent(name, bundleOf(*params))
    }
}
