/*
 * Pulls the signed-in user's whole bookshelf from the cloud, blocking until the request ends, and
 * reports failure if it produced an error.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookShelfDataRepository
import kotlinx.coroutines.coroutineScope

class BookshelfPullWorker(context: Context, params: WorkerParameters) :
  CoroutineWorker(context, params) {

  override suspend fun doWork() = coroutineScope {
    // With no signed-in user there is nothing to pull, so the work ends as a success.
    if (RepositoryProvider.currentUserId <= 0) {
      return@coroutineScope Result.success()
    }
    val error =
      (RepositoryProvider.getBookShelfRepository() as BookShelfDataRepository).pullCloudBookShelfAllWithResponse(2, null).blockingGet()
    if (error != null) Result.failure() else Result.success()
  }

}
