package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import common.ApiErrors
import kotlinx.coroutines.coroutineScope
import com.elritix.data.BookDataRepository

class ReadingReportWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
  override suspend fun doWork(): Result = coroutineScope {
    val userId = RepositoryProvider.currentUserId

    // A user id of zero or less (nobody signed in) skips the report but still returns success.
    if (userId > 0) {
      val repository = RepositoryProvider.getBookRepository() as BookDataRepository
      // The start of the server's day in whole seconds: the period whose reading is reported.
      val lastTime = (ApiErrors.adjustTime(System.currentTimeMillis()) / 1000).toInt()
      // blockingGet() returns the error, or null when the report completed
      val result =
        repository.reportReadingTime(userId, lastTime, true).ignoreElement().blockingGet()
      return@coroutineScope if (result == null) Result.success() else Result.failure()
    } else {
      return@coroutineScope Result.success()
    }
  }


}
