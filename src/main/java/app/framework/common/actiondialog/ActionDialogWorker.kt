/*
 * Background WorkManager job that loads the user-action dialog data synchronously, stamps it with
 * the current user's id and stores it as the application's appConfig; any thrown error ends as a
 * failed result.
 */
package app.framework.common.actiondialog

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.framework.common.MatrixApplication
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.useraction.UserActionDialogDataRepository

class ActionDialogWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            // The cast only works when the application class is MatrixApplication; otherwise the
            // ClassCastException is caught below and the job fails.
            val application = context.applicationContext as MatrixApplication
            val userActionRepository =
                RepositoryProvider.userActionRepository as UserActionDialogDataRepository
            // blockingGet holds this worker's background thread until the repository's single
            // emits, and an error surfaces here as an exception.
            val userActionDialogData = userActionRepository.getUserActionDialogData().blockingGet()
            // userId takes the current user's id before the data is published to appConfig.
            userActionDialogData.userId = RepositoryProvider.currentUserId
            application.appConfig = userActionDialogData
            Result.Success()
        } catch (t: Throwable) {
            Result.Failure()
        }
    }
}
