package group.deny.platform_huawei

import android.content.Context
import app.push.AnalyticsTracker
import group.deny.platform_api.PlatformEventListener

/**
 * Event logging for Huawei builds. Huawei's analytics kit is not part of the app, so the events
 * are logged the same way as on other builds.
 */
class HwAnalytics(context: Context) : PlatformEventListener by AnalyticsTracker(context)
