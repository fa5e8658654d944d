package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.tapjoy.Tapjoy
import java.util.Hashtable

/**
 * Connects the Tapjoy offerwall for the current user when it is not connected yet, the same way
 * MainActivity does at start.
 */
class TapjoyWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        if (Tapjoy.isConnected()) {
            return Result.success()
        }
        val connectFlags = Hashtable<String, Any>()
        connectFlags["TJC_OPTION_USER_ID"] = RepositoryProvider.userId()
        // The connection completes in the background; its outcome reaches Tapjoy.isConnected().
        Tapjoy.connect(applicationContext, "YOUR_TAPJOY_SDK_KEY", connectFlags, null)
        return Result.success()
    }
}
