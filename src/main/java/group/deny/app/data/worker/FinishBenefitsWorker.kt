/*
 * Marks a benefits task as finished for the signed-in user as background work. The work reports
 * failure when the repository call ends in an error.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BenefitsDataRepository
import io.reactivex.Completable
import kotlinx.coroutines.coroutineScope

class FinishBenefitsWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        // With no user signed in (user id 0), the work succeeds without contacting the repository.
        if (RepositoryProvider.currentUserId == 0) {
            Result.success()
        } else {
            val repository = RepositoryProvider.getBenefitsRepository() as BenefitsDataRepository
            val single = repository.finishTask(17)
            // Converting to a Completable drops the Single's value. blockingGet waits for the call
            // to end and returns its error instead of throwing it, so a failed call becomes
            // Result.failure rather than an exception.
            val error = Completable.fromSingle(single).blockingGet()
            if (error != null) {
                Result.failure()
            } else {
                Result.success()
            }
        }
    }
}
