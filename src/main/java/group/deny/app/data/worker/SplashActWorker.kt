package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import app.model.ActOperationList
import com.bumptech.glide.Glide
import com.elritix.data.BenefitsDataRepository

/**
 * Fetches the splash operation and warms up its image, so the next splash can show it at once.
 */
class SplashActWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            val repository = RepositoryProvider.getBenefitsRepository() as BenefitsDataRepository
            val operation = (repository.requestSplashActOperation().blockingGet() as ActOperationList).list.firstOrNull()
            // Kept where the splash reads it (ActDataRepository: "act_splash"); none clears it.
            if (operation == null) RepositoryProvider.getActRepository().clearSplashAct()
            else RepositoryProvider.getActRepository().saveSplashAct(operation)
            if (operation != null && operation.image.isNotEmpty()) {
                Glide.with(applicationContext).load(operation.image).preload()
            }
            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }
}
