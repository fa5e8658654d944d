package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AdsDataRepository
import android.text.format.DateUtils.isToday as isValidTime

class AdsConfigSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val ignoreCache = inputData.getBoolean("EXTRA_IGNORE_CACHE", false)
        val store = RepositoryProvider.store
        val adsRepository = AdsDataRepository(store)
        // The key is per user, so each user has a separate fetch time, read as 0 when never
        // stored.
        val lastCall = store.preferences.getLong("ads_config_update_time:" + store.userId(), 0L)
        // Refresh when the cached config is missing, expired or explicitly ignored
        if (!isValidTime(lastCall) || lastCall + cacheDuration <= System.currentTimeMillis() || ignoreCache) {
            val error = adsRepository.fetchAdsConfig()
                .ignoreElement()
                .blockingGet()
            return if (error == null) Result.success() else Result.failure()
        }
        // A fresh cache skips the network and still reports success.
        return Result.success()
    }

    /**
     * One hour: 60 * 60 * 1000 = 3,600,000 ms.
     */
    val cacheDuration = 60 * 60 * 1000L

}
