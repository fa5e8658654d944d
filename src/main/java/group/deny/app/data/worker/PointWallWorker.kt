/*
 * Downloads the point wall list and stores it in the application's repository field.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.framework.common.MatrixApplication
import app.framework.common.injection.RepositoryProvider
import app.model.PointWallList
import com.elritix.data.BenefitsDataRepository

class PointWallWorker(var context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            // This throws if the application context is not a MatrixApplication, and the catch
            // below turns that into failure.
            val application = context.applicationContext as MatrixApplication
            val benefitsDataRepository = RepositoryProvider.getBenefitsRepository() as BenefitsDataRepository
            application.repository = benefitsDataRepository.getPointWallList().blockingGet() as PointWallList
            Result.success()
        } catch (e: Throwable) {
            // Any throwable, such as a failed cast, ends in failure with no retry, and
            // application.repository keeps its earlier value.
            Result.failure()
        }
    }
}
