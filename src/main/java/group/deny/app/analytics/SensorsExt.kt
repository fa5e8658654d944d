package group.deny.app.analytics

import android.content.Context
import android.content.SharedPreferences
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import org.json.JSONObject

/**
 * Helpers of [SensorsAnalytics]: the preferences its dynamic properties read, and the check each
 * event passes before it is sent.
 */
object SensorsExt : SensorsDataTrackEventCallBack {

    // The app's default preferences file.
    fun dpPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    // A screen view without the screen's address is not sent.
    override fun onTrackEvent(eventName: String, eventProperties: JSONObject): Boolean =
        eventName != "\$AppViewScreen" || eventProperties.optString("\$url").isNotEmpty()
}
