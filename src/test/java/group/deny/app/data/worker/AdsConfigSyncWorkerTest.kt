package group.deny.app.data.worker

import android.os.SystemClock
import androidx.work.WorkManager
import com.tencent.mmkv.MMKV
import group.deny.ad.manager.MaxAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner
import start.until
import startup.WorkerInitUtil

/**
 * The guest's sign-in syncs the ad settings; when the app runs its signed-in work again
 * (WorkerInitUtil, as at every start), settings fetched within the hour are kept and not fetched,
 * and older ones are fetched anew.
 */
@RunWith(StartRunner::class)
class AdsConfigSyncWorkerTest {
    private fun Screen.syncAgain(): Long {
        val work = WorkManager.getInstance(top)
        val before = work.getWorkInfosForUniqueWork("AdsConfigSyncWorker").get().single().id
        WorkerInitUtil.start(top)
        until("the ad settings sync to run again") {
            work.getWorkInfosForUniqueWork("AdsConfigSyncWorker").get().single().let { it.id != before && it.state.isFinished }
        }
        return MaxAdManager.adsRepository.getConfigUpdateTime()
    }

    @Test
    fun freshSettingsAreKeptAndOldOnesFetchedAgain() {
        // The framework's clock (DateUtils.isToday reads it) shows the wall-clock time, as on a device.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            // The ad manager fetches the settings too, so they may be there before the sync ends;
            // a sync asked for while one is pending or running is dropped (KEEP).
            s.until("the ad settings of the signed-in guest") {
                MaxAdManager.adsRepository.getConfigUpdateTime() > 0 &&
                    WorkManager.getInstance(s.top).getWorkInfosForUniqueWork("AdsConfigSyncWorker").get().singleOrNull()?.state?.isFinished == true
            }
            val fetched = MaxAdManager.adsRepository.getConfigUpdateTime()

            assertEquals(fetched, s.syncAgain())

            val store = MMKV.defaultMMKV()
            val key = store.allKeys().single { it.startsWith("ads_config_update_time:") && store.decodeLong(it) == fetched }
            store.encode(key, fetched - 60 * 60 * 1000L)
            assertTrue(s.syncAgain() >= fetched)
        }
    }
}
