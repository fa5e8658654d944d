/*
 * Sends locally recorded reading-history operations to the cloud for the signed-in user. Entries
 * are split into saves and deletions, both requests run together, and the local operations are
 * cleared only after both succeed.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import app.model.Message as Message2
import com.elritix.data.BookDataRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.coroutineScope

class BookHistoryPushWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

  override suspend fun doWork() = coroutineScope {
    if (RepositoryProvider.currentUserId <= 0) {
      return@coroutineScope Result.success()
    }
    val repo = RepositoryProvider.getBookRepository()
    val data = (repo as BookDataRepository).getDownloadShelfBooks()
    val arrayList = ArrayList<String>()
    val arrayList2 = ArrayList<String>()
    for (historyOp in data) {
      // Only entries with a chapter and a read time are saved, encoded as
      // bookId_chapterId_readTime, so book 12, chapter 5, read time 1700 becomes "12_5_1700"; all
      // others are deleted by book id.
      if (historyOp.chapterId > 0 && historyOp.readTime > 0) {
        arrayList.add("${historyOp.bookId}_${historyOp.chapterId}_${historyOp.readTime}")
      } else {
        arrayList2.add(historyOp.bookId.toString())
      }
    }
    // An empty list becomes an already-successful Single, so the zip still completes without that
    // request.
    val saveHistoryCall: Single<Message2> =
      if (arrayList.isEmpty()) Single.just(Message2(0, "")) else repo.saveCloudHistory(arrayList)
    val deleteHistoryCall: Single<Message2> =
      if (arrayList2.isEmpty()) Single.just(Message2(0, "")) else repo.deleteCloudHistory(arrayList2)
    val error = Single.zip(
      saveHistoryCall,
      deleteHistoryCall,
      BiFunction { message22, message222 -> message222 }
    ).doOnSuccess {
      // Runs only when both requests succeed, so a failed push keeps the local operations for a
      // later run.
      repo.clearHistoryOps()
    }.ignoreElement().blockingGet()
    if (error != null) Result.failure() else Result.success()
  }

}
