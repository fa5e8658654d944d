/*
 * Reads the device's advertising id on the IO dispatcher and, when it is usable and differs from
 * the stored device id, reports it through the user repository. A bound reply saves the id to
 * AppStorage and to the repository provider, so a later run will find it already stored. The
 * worker blocks on the report and returns success when it completes or failure on any error.
 */
package group.deny.app.data.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.storage.AppStorage
import com.elritix.data.UserDataRepository

class ReportADIDWorker(context: Context, params: WorkerParameters) :
  CoroutineWorker(context, params) {

  override suspend fun doWork(): Result = coroutineScope {
    // 检查是否需要获取ADID
    var adId = withContext(Dispatchers.IO) {
      var adId: String
      try {
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
        adId = adInfo.id ?: ""
        // An all-zero id means the user has opted out of ad tracking
        if (adId.isNotEmpty() && adId.matches(Regex("^[0\\-]+$"))) {
          adId = ""
        }
        Log.d(TAG, "checkAndReportADID: adId-->" + adId)
      } catch (ignore: Exception) {
        adId = ""
      }
      adId
    }
    // No usable id, or an id already saved as the device id, ends the work as failed without a
    // network call.
    if (adId.isEmpty() || adId == AppStorage.DeviceId) {
      return@coroutineScope Result.failure()
    }
    val single = (RepositoryProvider.getUserRepository() as UserDataRepository).reportAdid(adId)
      .doOnSuccess { bindDevice ->
        if (bindDevice.isBound) {
          AppStorage.saveDeviceId(adId)
          RepositoryProvider.setDeviceId(adId)
        }
      }
    val result = single.ignoreElement().blockingGet()
    return@coroutineScope if (result == null) Result.success() else Result.failure()
  }

  companion object {
    private const val TAG = "ReportADIDWorker"
  }
}
