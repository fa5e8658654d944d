/*
 * Fetches the popup acts in the background, queues a preload of each act's image, and on success
 * records the fetch time in shared preferences. The chain runs to completion with blockingGet, and
 * the error it returns, or null, picks the work result.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.core.content.edit
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.facebook.appevents.AppPreferences
import com.bumptech.glide.Glide
import com.elritix.data.ActDataRepository
import kotlinx.coroutines.coroutineScope

class ActFetcherWorker(
    context: Context,
    parameters: WorkerParameters,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result = coroutineScope {
        val error = (RepositoryProvider.actRepository as ActDataRepository).fetchPopupActs()
            .doOnSuccess { acts ->
                // Warm up the image of every fetched act
                acts.forEach { act ->
                    Glide.with(applicationContext).load(act.image).preload()
                }
            }
            .ignoreElement()
            .blockingGet()
        if (error == null) {
            val sp = AppPreferences.mPreferences
            // With commit = false the write is applied in the background, so success can be
            // returned before the time reaches disk.
            sp.edit(commit = false) {
                putLong("last_fetch_acts_time", System.currentTimeMillis())
            }
            Result.success()
        } else {
            Result.failure()
        }
    }
}
