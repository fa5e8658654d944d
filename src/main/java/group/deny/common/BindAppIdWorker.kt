/*
 * Background job that reports the device's advertising identifier, together with a cached distinct
 * id and channel, through the system repository's bindAppId call. It asks WorkManager to retry
 * until both cached values exist. It then reads the advertising id and blanks it out when it is
 * unusable. Finally it blocks on the bind result to choose success or failure.
 */
package group.deny.common

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.elritix.data.SystemDataRepository
import kotlinx.coroutines.coroutineScope

class BindAppIdWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    var advertisingId = ""

    override suspend fun doWork(): Result = coroutineScope {
        val repository = RepositoryProvider.getSystemRepository() as SystemDataRepository
        val cid = repository.userContext.cache.getString("distinct_id", "")
        val channel = repository.userContext.cache.getString("sensors_channel", "")
        // Both cached keys must be non-blank; returning retry lets WorkManager run the job again
        // later instead of sending empty values.
        if (cid.isBlank() || channel.isBlank()) {
            return@coroutineScope Result.retry()
        }

        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
            advertisingId = adInfo.id ?: ""
            // An id made only of zeros and dashes, such as "0000-0000", is sent as an empty
            // string.
            if (advertisingId.isNotEmpty() && advertisingId.matches("^[0\\-]+$".toRegex())) {
                advertisingId = ""
            }
        } catch (ignored: Exception) {}

        // blockingGet on the Completable waits for the call and returns its error or null. An
        // error ends the job as a failure, which WorkManager does not retry.
        val throwable =
            repository.bindAppId(advertisingId, cid, channel).ignoreElement().blockingGet()
        if (throwable != null) {
            return@coroutineScope Result.failure()
        }

        return@coroutineScope Result.success()
    }
}
