/*
 * Background task that fetches the reader reward switch from the benefits repository and saves
 * whether its ads-tips popup is open under "reader_ads_switch" in preferences. The result is
 * success only if the fetch finishes without error.
 */
package group.deny.app.data

import android.content.Context
import androidx.core.content.edit
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.facebook.appevents.AppPreferences
import com.elritix.data.BenefitsDataRepository
import kotlinx.coroutines.coroutineScope

/**
 * 阅读奖励开关拉取任务
 */
class ReaderRewardSwitchWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        return coroutineScope {
            val switch = (RepositoryProvider.getBenefitsRepository() as BenefitsDataRepository).getReaderRewardSwitch()
                .doOnSuccess {
                    AppPreferences.mPreferences2.edit {
                        putBoolean("reader_ads_switch", it.adsTipsPopup.isOpen)
                    }
                }
            // blockingGet subscribes and waits. It returns the error on failure and null on
            // success, so a failed fetch leaves the stored flag unchanged.
            if (switch.ignoreElement().blockingGet() != null) {
                Result.failure()
            } else {
                Result.success()
            }
        }
    }
}
