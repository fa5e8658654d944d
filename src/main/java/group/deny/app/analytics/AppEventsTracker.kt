/*
 * Logs the Me tab's clicks and the share click to Sensors, each through a null-safe call on
 * SensorsAnalytics.sdkInstance, so nothing is sent while it is null.
 */
package group.deny.app.analytics

import com.facebook.appevents.AppEventsLogger
import org.json.JSONObject

/**
 * The Me tab's event logging: [mFbLogger] is the app's Facebook logger, [mAnalytics] sends the
 * same clicks to Sensors.
 */
object AppEventsTracker {
    val mFbLogger: AppEventsLogger
        get() = FacebookAnalytics.mFbLogger

    /**
     * Holds the MineEvents object itself, so calls through it and through MineEvents are the same.
     */
    val mAnalytics = MineEvents

    fun trackShareClick(position: String) {
        SensorsAnalytics.sdkInstance?.track("share_click", JSONObject().put("position", position))
    }

    object MineEvents {
        fun mineProfileClick() = track("mine_profile_click")
        fun mineNotificationClick() = track("mine_notification_click")
        fun helpCenterClick() = track("help_center_click")
        fun settingsClick() = track("settings_click")
        fun mineRatingClick() = track("mine_rating_click")
        fun viewPay(position: String) = track("view_pay", position)

        /**
         * Without a position the event goes out with an empty property object; only viewPay passes
         * one.
         */
        private fun track(event: String, position: String? = null) {
            SensorsAnalytics.sdkInstance?.track(event, JSONObject().apply { position?.let { put("position", it) } })
        }
    }
}
