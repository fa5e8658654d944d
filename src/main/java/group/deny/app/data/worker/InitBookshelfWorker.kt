/*
 * Asks the recommend repository to set up the initial book library and maps the outcome to success
 * or failure, never to retry.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.RecommendDataRepository
import kotlinx.coroutines.coroutineScope

class InitBookshelfWorker(context: Context, params: WorkerParameters) : CoroutineWorker(
    context,
    params
) {

    override suspend fun doWork(): Result {
        return coroutineScope {
            val recommendDataRepository = RepositoryProvider.getRecommendRepository() as RecommendDataRepository
            // blockingGet() returns the error, or null when the call completed
            val response = if (recommendDataRepository.initBookLibrary().blockingGet() != null) {
                // This is failure rather than retry, so a transient error makes this run final.
                Result.failure()
            } else {
                Result.success()
            }
            // blockingGet holds the worker's thread until the call ends, so nothing inside
            // coroutineScope actually suspends.
            return@coroutineScope response
        }
    }
}
