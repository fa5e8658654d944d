package startup

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import kotlin.jvm.internal.m_2

/**
 * The background work a user gets once signed in: the default shelf and the new-user picks are
 * prepared, the pop-up acts, the shielded chapters and the ad config for this user are fetched,
 * the cached reading preferences are uploaded, the offerwall is connected, the push token is sent,
 * and the cloud shelf and reading history are pulled.
 */
object WorkerInitUtil {

    private val TAGS = listOf(
        "InitBookshelfWorker", "NewUserRecommendWorker", "ActFetcherWorker", "ShieldChapterWorker",
        "AsyncUserPreferenceWorker", "TapjoyWorker"
    )

    @JvmStatic
    fun start(context: Context) {
        TAGS.forEach { tag ->
            m_2.d.beginUniqueWork(tag, ExistingWorkPolicy.KEEP, m_2.c.f(tag, null) as OneTimeWorkRequest).enqueue()
        }
        // The ad config worker needs input data; without EXTRA_IGNORE_CACHE it keeps a fresh cache.
        m_2.d.beginUniqueWork("AdsConfigSyncWorker", ExistingWorkPolicy.KEEP, m_2.c.f("AdsConfigSyncWorker", Data.EMPTY) as OneTimeWorkRequest).enqueue()
        m_2.y()
        m_2.v()
        m_2.u()
    }
}
