/*
 * Fetches the signed-in user's VIP daily reward in the background and returns it as one output
 * string under OUTPUT_STR. It succeeds only when a user id is set, the read config reports opening
 * and the reward call emits a value; every other path fails.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider
import app.model.UserVipOwner
import com.elritix.data.UserDataRepository
import com.elritix.data.VipDataRepository

class GetVipDailyRewardsWorker(context: Context, params: WorkerParameters) : CoroutineWorker(
    context,
    params
) {

    override suspend fun doWork(): Result {
        // A user id of zero or below means nobody is signed in, so nothing is requested.
        return if (RepositoryProvider.currentUserId > 0) {
            var outputData: Data? = null
            val vipDataRepository = RepositoryProvider.getVipRepository()
            val userDataRepository = RepositoryProvider.getUserRepository() as UserDataRepository
            val readConfig = userDataRepository.getReadConfig().blockingGet()
            val userVipOwner = readConfig as UserVipOwner
            if (userVipOwner.opening) {
                (vipDataRepository as VipDataRepository).getUserDailyRewards()
                    .doOnSuccess {
                        // This runs before blockingGet returns, so outputData is set when it is
                        // read; a reward of 10 with premium name Gold gives "10 Gold".
                        outputData = workDataOf("OUTPUT_STR" to "${it.reward} ${it.premiumName}")
                    }
                    .ignoreElement()
                    .blockingGet()
                //返回结果
                outputData?.let { return Result.success(it) }
            }
            Result.failure()
        } else {
            Result.failure()
        }
    }
}
