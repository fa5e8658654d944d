package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.transform.RxStore
import com.elritix.data.BookReportDataRepository

/**
 * Pulls the chapters the user has shielded and keeps each book's list on the device, like a
 * chapter report with status 1 does.
 */
class ShieldChapterWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            val repository = RepositoryProvider.bookReportRepository as BookReportDataRepository
            val model = repository.providers.remoteProvider.api.getBlockList().blockingGet()
            model.shieldList.forEach {
                repository.providers.cache.saveShieldList(it.bookId, it.chapterIds.toMutableList())
            }
            // Subscribers to the shield lists reload them.
            RxStore.invalidate("book_shield_list")
            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }
}
