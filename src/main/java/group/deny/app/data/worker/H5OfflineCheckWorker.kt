/*
 * Syncs offline H5 resource packages, retrying on a false result or any throwable.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import offline.resource.PackageUpdater

class H5OfflineCheckWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // runAttemptCount starts at 0, so the sync is tried four times and the fifth run fails
        // outright.
        if (runAttemptCount > 3) {
            return Result.failure()
        }

        return try {
            if (PackageUpdater().syncPackages()) {
                Result.success()
            } else {
                Result.retry()
            }
        } catch (e: Throwable) {
            Result.retry()
        }
    }
}
