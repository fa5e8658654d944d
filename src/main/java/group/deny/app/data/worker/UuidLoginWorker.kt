/*
 * Registers the device in the background when no user is logged in, signing the request with a
 * salted MD5 of a device id and a timestamp. On the IO dispatcher it prefers the advertising id,
 * saving it to AppStorage and RepositoryProvider, and otherwise reuses the stored id. The
 * timestamp and deviceHash fields carry that result to autoRegister. Afterwards it records the
 * time in preferences and starts WorkerInitUtil.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.core.content.edit
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.bumptech.glide.getMD5
import com.facebook.appevents.AppPreferences.mPreferences
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import group.deny.app.analytics.SensorsAnalytics
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import startup.WorkerInitUtil
import app.storage.AppStorage
import com.elritix.data.AuthDataRepository

private const val SALT = "SALT_PLACEHOLDER"

class UuidLoginWorker(context: Context, params: WorkerParameters) :
  CoroutineWorker(context, params) {

  private var timestamp = System.currentTimeMillis() / 1000
  private var deviceHash = ""

  override suspend fun doWork() = coroutineScope {
    val mAuthApi = RepositoryProvider.getAuthRepository() as AuthDataRepository

    withContext(Dispatchers.IO) {
      try {
        var adId =
          AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).id ?: ""
        // Rejects ids made only of zeros, underscores or hyphens; for example "0000-0000" falls
        // back to the stored id.
        val pattern: Pattern = Pattern.compile("^[0_\\-]+$")
        val matcher = pattern.matcher(adId)
        // Fall back to the install id when the ad id is empty or zeroed out
        if (adId.isNotEmpty() && !matcher.matches()) {
          AppStorage.saveDeviceId(adId)
          RepositoryProvider.setDeviceId(adId)
        } else {
          adId = AppStorage.getDeviceId(applicationContext)
        }
        timestamp = System.currentTimeMillis()
        deviceHash = getMD5("$adId$SALT$timestamp")
      } catch (e: Exception) {
        val adId = AppStorage.getDeviceId(applicationContext)
        timestamp = System.currentTimeMillis()
        deviceHash = getMD5("$adId$SALT$timestamp")
      }
    }

    // A non-positive current user id means no session exists.
    val needLogin = RepositoryProvider.currentUserId <= 0
    if (needLogin) {
      val hasError = mAuthApi.autoRegister(timestamp, deviceHash)
        .doOnSuccess {
          SensorsAnalytics.identifyUser(it.id)
        }
        .ignoreElement()
        .blockingGet() != null
      if (hasError) {
        return@coroutineScope Result.failure()
      }
    }

    mPreferences.edit {
      putLong("auto_register_time", System.currentTimeMillis())
    }
    WorkerInitUtil.start(applicationContext)
    return@coroutineScope Result.success()
  }
}
