/*
 * Uploads preference tags that were saved locally as a JSON list in MMKV. The work runs in the
 * background under WorkManager. The list is parsed, sent along with the user's section, and
 * cleared only after the upload succeeds. A failed upload asks WorkManager to retry.
 */
package group.deny.app.data.worker

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV
import com.elritix.data.UserDataRepository
import com.elritix.data.preference.PreferenceDataRepository
import com.elritix.data.preference.cache.PreferenceCache as PreferenceCacheClient
import com.elritix.data.preference.network.model.PrefersItemModel
import kotlinx.coroutines.coroutineScope
import app.preference.PrefersList as PreferenceTag

class AsyncUserPreferenceWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    @SuppressLint("CheckResult")
    override suspend fun doWork(): Result = coroutineScope {
        val preferenceRepository = RepositoryProvider.getPreferenceRepository()
        val userRepository = RepositoryProvider.getUserRepository()
        // Preferences kept locally until they reach the server
        val preferenceCache =
            (preferenceRepository as PreferenceDataRepository).database.d as PreferenceCacheClient
        // When the key is missing, the empty default is used, so the work succeeds without making
        // a network call.
        val cachedJson = MMKV.defaultMMKV().decodeString("prefers_list", "") ?: ""
        val cachedPrefers: List<PrefersItemModel> = if (cachedJson.isBlank()) {
            emptyList()
        } else {
            val serializer = preferenceCache.client.serializer
            // The parameterized type makes Moshi build a list adapter, and a JSON null becomes an
            // empty list.
            serializer.adapter<List<PrefersItemModel>>(
                Types.newParameterizedType(List::class.java, PrefersItemModel::class.java)
            ).fromJson(cachedJson) ?: emptyList()
        }
        val prefersList = cachedPrefers.map { PreferenceTag(it.tagValue, it.tagType) }
        if (prefersList.isNotEmpty()) {
            // Calling blockingGet on the Completable returns either the upload's Throwable or
            // null.
            val bleError = preferenceRepository
                .saveUserPrefers(
                    prefersList,
                    (userRepository as UserDataRepository).provider.cache.getSection()
                )
                .doOnSuccess {
                    // Because clearing happens only on success, a failed upload keeps the
                    // preferences for the next run.
                    preferenceRepository.save(emptyList())
                }.ignoreElement().blockingGet()
            // Retry a failed upload, giving up after three attempts
            return@coroutineScope if (bleError != null) {
                // runAttemptCount starts at 0, so runs 0, 1 and 2 return retry and the run with
                // count 3 returns failure.
                if (runAttemptCount >= 3) {
                    Result.failure()
                } else {
                    Result.retry()
                }
            } else {
                Result.success()
            }
        }
        Result.success()
    }
}
