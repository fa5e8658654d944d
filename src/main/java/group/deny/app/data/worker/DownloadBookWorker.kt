/*
 * Downloads the chapters of one book that are not yet cached, as a WorkManager background job. It
 * reads the book id and two flags from the input data. It then loads the chapter list, the book
 * source record and the cached chapter ids from the book repository to decide which chapters to
 * fetch. Fetches run one after another, each blocking and reporting progress, and any exception
 * ends the work as a failure.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class DownloadBookWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        try {
            val bookId = inputData.getInt("book_id", -1)
            val ignoreCache = inputData.getBoolean("ignore_cache", false)
            val subscribeOnly = inputData.getBoolean("subscribe_only", false)
            val bookRepository = RepositoryProvider.getBookRepository() as BookDataRepository
            val bookChapters = bookRepository.getBookChapterList(bookId, false).blockingGet()
            val chapterDiscount = bookRepository.getBookSource(bookId).blockingGet()
            // Cached ids come back as strings, so each int chapter id below is compared through
            // toString.
            val downloadedChapterIds = bookRepository.getCachedChapterIds(bookId).blockingFirst()
            val discountChapterIds: MutableList<Int> = ArrayList()
            // In vipOnly mode every uncached chapter is queued, and subscribeOnly has no effect.
            if (chapterDiscount.vipOnly) {
                discountChapterIds.addAll(bookChapters.filter { !downloadedChapterIds.contains(it.id.toString()) }.map { it.id })
            } else {
                if (!subscribeOnly) { // For non subscribe only mode
                    discountChapterIds.addAll(
                        bookChapters
                            .filter { it.vip == 0 && !downloadedChapterIds.contains(it.id.toString()) }
                            .map { it.id }
                    )
                }
                // Ids listed on the source record are added regardless of subscribeOnly, again
                // skipping cached ones.
                discountChapterIds.addAll(
                    chapterDiscount.chapterIds.toList()
                        .filter { !downloadedChapterIds.contains(it.toString()) }
                )
            }
            // When the list is empty the loop never runs, so no progress is reported and the
            // division below is never reached.
            val totalChapterIds = discountChapterIds.size
            discountChapterIds.forEachIndexed { index, chapterId ->
                bookRepository.fetchChapterBatch(bookId, chapterId, ignoreCache, false)
                    .doOnSuccess {
                        // Report progress once each chapter has been fetched
                        runBlocking {
                            // Progress is index over total, so four chapters report 0, 0.25, 0.5
                            // and 0.75.
                            setProgress(workDataOf("download_progress" to 1f * index / totalChapterIds))
                        }
                    }
                    .blockingGet()
            }
            return@coroutineScope Result.success()
        } catch (e: Exception) {
            return@coroutineScope Result.failure()
        }
    }
}
