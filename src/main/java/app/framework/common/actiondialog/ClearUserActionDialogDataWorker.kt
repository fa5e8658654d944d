/*
 * WorkManager job that resets the user-action dialog's recorded page show times through the
 * repository, clearing all of them only when the input asks for it.
 */
package app.framework.common.actiondialog

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.useraction.UserActionDialogDataRepository

class ClearUserActionDialogDataWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            val userActionRepository =
                RepositoryProvider.userActionRepository as UserActionDialogDataRepository
            userActionRepository
                .clearPageShowTimes(inputData.getBoolean("clear_all", false))
            Result.Success()
        } catch (t: Throwable) {
            Result.Failure()
        }
    }
}
