/*
 * Saves the reading preferences passed in the work input under "extra_prefers" through the
 * preference repository, blocking until the save ends and returning failure on error.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope
import com.elritix.data.preference.PreferenceDataRepository

class SaveUserPrefersWorker(context: Context, params: WorkerParameters) :
  CoroutineWorker(context, params) {

  override suspend fun doWork(): Result = coroutineScope {
    // A missing array is saved as an empty one rather than failing the work.
    val prefers =
      inputData.getIntArray("extra_prefers") ?: IntArray(0)
    val repository = RepositoryProvider.getPreferenceRepository() as PreferenceDataRepository
    val result = repository.saveUserReadingPrefers(prefers).ignoreElement().blockingGet()
    return@coroutineScope if (result == null) Result.success() else Result.failure()
  }

}
