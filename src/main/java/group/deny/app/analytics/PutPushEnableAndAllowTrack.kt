/*
 * Reads whether the device allows ad tracking on Dispatchers.IO, then stores the result as the
 * is_allow_track profile property through SensorsAnalytics.sdkInstance.
 */
package group.deny.app.analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

suspend fun Context.putPushEnableAndAllowTrack() {
  val isAllowTrack = withContext(Dispatchers.IO) {
    return@withContext try {
      AdvertisingIdClient.getAdvertisingIdInfo(this@putPushEnableAndAllowTrack).isLimitAdTrackingEnabled.not()
    } catch (e: Exception) {
      // Any failure while reading the advertising ID info is reported as tracking not allowed.
      false
    }
  }
  try {
    val properties = JSONObject()
    properties.put("is_allow_track", isAllowTrack)
    SensorsAnalytics.sdkInstance?.profileSet(properties)
  } catch (e: JSONException) {
    e.printStackTrace()
  }
}
