/*
 * Posts the stored push token to the server when a user is saved locally. With no local user, or
 * when the check on that user yields null, it succeeds without sending anything; only an error
 * from the post fails it.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.facebook.appevents.AppPreferences
import com.elritix.data.UserDataRepository
import kotlin.jvm.internal.m_2
import kotlinx.coroutines.coroutineScope

class PushRegisterWorker(context: Context, params: WorkerParameters) : CoroutineWorker(
    context,
    params
) {

    override suspend fun doWork(): Result {
        return coroutineScope {
            val userDataRepository = RepositoryProvider.getUserRepository() as UserDataRepository
            val user = userDataRepository.provider.localProvider.getUserInfo()
            // only register the token when a user is stored locally
            if (user?.let { m_2.P(it) } != null) {
                // A missing fcm_token preference, or a null read, falls back to an empty string,
                // which is still posted.
                val token = AppPreferences.mPreferences.getString("fcm_token", "") ?: ""
                val request = userDataRepository.provider.remoteProvider.api.postFirebaseId(token)
                // blockingGet() returns the error, or null when the call completed
                if (request.ignoreElement().blockingGet() != null) {
                    // This is failure rather than retry, so a failed registration is not run again
                    // for this request.
                    return@coroutineScope Result.failure()
                }
            }
            return@coroutineScope Result.success()
        }
    }
}
