/*
 * Fetches the signed-in user's VIP daily reward into OUTPUT_STR, then stops the system
 * repository's sync. stopSync runs whether or not a reward arrived, as long as a user id is set.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.SystemDataRepository
import com.elritix.data.VipDataRepository

class GetVipDailyRewardsWorkerFox(context: Context, params: WorkerParameters) : CoroutineWorker(
    context,
    params
) {

    override suspend fun doWork(): Result {
        return if (RepositoryProvider.currentUserId > 0) {
            var outputData: Data? = null
            val vipDataRepository = RepositoryProvider.getVipRepository()
                (vipDataRepository as VipDataRepository).getVIPDailyRewards()
                    .doOnSuccess {
                        // Fields are joined by commas, so reward 5, desc Bonus and hasReceived
                        // true give "5,Bonus,true".
                        outputData = workDataOf("OUTPUT_STR" to "${it.reward},${it.desc},${it.hasReceived}")
                    }
                    .ignoreElement()
                    .blockingGet()

            (RepositoryProvider.getSystemRepository() as SystemDataRepository).stopSync()
            //返回结果
            outputData?.let { return Result.success(it) }
            // Reached when the call errored or completed without a value, which leaves outputData
            // null.
            Result.failure()
        } else {
            Result.failure()
        }
    }
}
