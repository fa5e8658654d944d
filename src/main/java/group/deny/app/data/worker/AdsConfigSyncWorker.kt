package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import group.deny.ad.manager.MaxAdManager
import android.text.format.DateUtils.isToday as isValidTime

class AdsConfigSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val ignoreCache = inputData.getBoolean("EXTRA_IGNORE_CACHE", false)
        // The ad settings the ad manager shows from.
        val adsRepository = MaxAdManager.adsRepository
        // The time is kept per user, so each user has a separate fetch time, read as 0 when
        // never stored.
        val lastCall = adsRepository.getConfigUpdateTime()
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
