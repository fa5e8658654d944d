/*
 * Posts an ad conversion report built from the work's input data plus the app's first install
 * time, unless a cached flag has turned reporting off. The post runs synchronously: a returned
 * error fails the work, while a skipped report still succeeds.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.ActDataRepository
import com.elritix.data.RepositoryAction
import io.reactivex.Completable
import kotlinx.coroutines.coroutineScope

class AdCovertWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val data = mutableMapOf<String, String>()
        // Every input value must be a String; any other type makes the cast throw.
        inputData.keyValueMap.forEach { (k, v) -> data[k] = v as String }
        // firstInstallTime is in milliseconds, so dividing by 1000 sends seconds, e.g.
        // 1700000000123 becomes "1700000000".
        data["ndl_install_time"] = applicationContext.packageManager
            .getPackageInfo(applicationContext.packageName, 0).firstInstallTime.div(1000).toString()
        val repository = RepositoryProvider.actRepository as ActDataRepository
        // The conversion is only reported while the stored flag allows it
        val report = if (repository.provider.cache.getBoolean("report_ad_convert", true)) {
            repository.provider.remoteProvider.api.postAdConvert(data).doOnComplete(RepositoryAction(repository, 0))
        } else {
            Completable.complete()
        }
        val error = report.blockingGet()
        if (error == null) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
