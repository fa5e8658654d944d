/*
 * Loads the new-user recommendation list and reports only whether loading ended without an error.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class NewUserRecommendWorker(context: Context, params: WorkerParameters) : CoroutineWorker(
    context,
    params
) {

    override suspend fun doWork(): Result {
        // blockingGet waits on the current thread until the stream finishes, so the worker stays
        // busy for the whole load.
        return coroutineScope {
            val recommendDataRepository = RepositoryProvider.getRecommendRepository()

            val books = recommendDataRepository.observeRecommend("open_new_user_books", null)

            // blockingGet() returns the error, or null when the stream completed
            val response = if (books.ignoreElements().blockingGet() != null) {
                // ignoreElements drops every emitted list, so the books are never read here; only
                // an error from the stream ends in failure.
                Result.failure()
            } else {
                Result.success()
            }
            return@coroutineScope response
        }
    }
}
