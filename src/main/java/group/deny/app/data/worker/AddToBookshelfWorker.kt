/*
 * Adds the book named by the book_id input to the default library, blocking until the call ends; a
 * null error gives success and any error gives failure.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookShelfDataRepository
import kotlinx.coroutines.coroutineScope

class AddToBookshelfWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // A missing book_id reads as 0 and is passed on unchecked.
        val bookId = inputData.getInt("book_id", 0)
        val error = (RepositoryProvider.bookShelfRepository as BookShelfDataRepository).addToDefaultLibrary(bookId).blockingGet()
        if (error == null) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
