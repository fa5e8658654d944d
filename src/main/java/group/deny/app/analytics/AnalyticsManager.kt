package group.deny.app.analytics

import android.content.SharedPreferences
import com.facebook.appevents.AppEventsLogger
import group.deny.platform_api.PlatformEventListener

/**
 * What MatrixApplication hands to the app's event logging at start. The logger, the analytics
 * tracker and the preferences are the ones [FacebookAnalytics] logs with.
 */
object AnalyticsManager {

    var appEventsLogger: AppEventsLogger
        get() = FacebookAnalytics.mFbLogger
        set(value) {
            FacebookAnalytics.mFbLogger = value
            FacebookAnalytics.fbLogger = value
        }

    var tracker: PlatformEventListener
        get() = FacebookAnalytics.mAnalytics
        set(value) {
            FacebookAnalytics.mAnalytics = value
            FacebookAnalytics.analytics = value
        }

    var actionPreferences: SharedPreferences?
        get() = FacebookAnalytics.preferences
        set(value) {
            FacebookAnalytics.preferences = value
        }

    // The source a visitor came in from (an ad network's deep link) is kept as the user's channel.
    fun logDeeplinkSource(source: String) {
        SensorsAnalytics.setFromChannel(source)
    }

    fun logDeferredDeeplink(deeplinkType: String, params: Map<String, String>) {
        SensorsAnalytics.trackDeferredDeeplink(deeplinkType, params)
    }
}
