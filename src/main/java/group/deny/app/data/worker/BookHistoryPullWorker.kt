/*
 * Syncs download-shelf reading records to the cloud history and then pulls the server's history
 * back. Records are split into entries to add and book ids to delete. The history is pulled only
 * after both requests finish. Any error ends the work as a failure with no retry.
 */
package group.deny.app.data.worker

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import io.reactivex.Single
import kotlinx.coroutines.coroutineScope
import com.elritix.data.BookDataRepository
import app.model.Message as Message2

class BookHistoryPullWorker(
    context: Context, params: WorkerParameters
) : CoroutineWorker(context, params) {

    @SuppressLint("CheckResult")
    override suspend fun doWork(): Result = coroutineScope {

        // A user id of zero or below (nobody signed in) skips syncing entirely and reports success.
        val isLoggedIn = RepositoryProvider.currentUserId > 0

        if (!isLoggedIn) {
            return@coroutineScope Result.success()
        }

        val bookRepository = RepositoryProvider.getBookRepository() as BookDataRepository

        val readRecord = bookRepository.getDownloadShelfBooks()

        val addList = ArrayList<String>()
        val deleteList = ArrayList<String>()

        // Records without a chapter or read time are removed from the cloud history
        readRecord.forEach {
            if (it.chapterId <= 0 || it.readTime <= 0) {
                deleteList.add(it.bookId.toString())
            } else {
                // An entry has the form bookId_chapterId_readTime, so book 12 at chapter 5 read at
                // 1700 becomes "12_5_1700".
                addList.add("${it.bookId}_${it.chapterId}_${it.readTime}")
            }
        }

        val addData = if (addList.isNotEmpty()) {
            bookRepository.saveCloudHistory(addList)
        } else {
            // An empty side becomes an already-completed Single so that zip still gets two
            // sources.
            Single.just(Message2(0, ""))
        }
        val deleteData = if (deleteList.isNotEmpty()) {
            bookRepository.deleteCloudHistory(deleteList)
        } else {
            Single.just(Message2(0, ""))
        }

        // zip waits for both requests and discards their messages, and an error from either one
        // skips the pull.
        val historyError = Single.zip(addData, deleteData) { m1, m2 -> m2 }
            .flatMap {
                bookRepository.pullReadHistory("0")
            }
            .doOnSuccess {
                // Pending operations are cleared before the empty check, so an empty pulled
                // history still clears them.
                bookRepository.clearHistoryOps()
            }
            .filter { it.isNotEmpty() }
            .flatMapSingleElement {
                // An empty pulled list completes here without calling the local book lookup.
                bookRepository.getBookIdsByIds(it.toIntArray(), false)
            }
            .ignoreElement().blockingGet()

        if (historyError != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }
}
