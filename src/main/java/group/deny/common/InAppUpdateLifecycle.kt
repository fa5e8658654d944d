/*
 * Lifecycle observer that drives Play in-app updates for one activity. updateApp fetches the
 * update info and then does one of two things: it reports an already downloaded update through the
 * overridable onUpdateDownloaded hook, or it starts a flexible or immediate update flow and
 * records the reminder time in the user cache. updateApp also registers an install-state listener
 * that reports finished downloads, and ON_DESTROY removes it. The update manager is created from
 * the activity on first use.
 */
package group.deny.common

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.framework.common.injection.RepositoryProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.gms.tasks.TaskExecutors
import com.elritix.data.SystemDataRepository
import dateutil.DateUtils

open class InAppUpdateLifecycle(private val activity: Activity) : LifecycleObserver {

    val suppressReminder = true

    private val dataRepository = RepositoryProvider.getSystemRepository() as SystemDataRepository
    private val appUpdateManagerLazy = lazy {
        AppUpdateManagerFactory.create(activity)
    }

    val appUpdateManager: AppUpdateManager
        get() = appUpdateManagerLazy.value

    /**
     * The base implementation does nothing. Subclasses override it to react once an update has
     * been downloaded, whether that is learned from the info query or from the install listener.
     */
    open fun onUpdateDownloaded() = Unit

    private val installStateListener = InstallStateUpdatedListener {
        if (it.installStatus() == InstallStatus.DOWNLOADED) {
            onUpdateDownloaded()
        }
    }

    fun updateApp(updateType: Int) {
        // The callback runs on the main thread because it may start an update flow on the
        // activity.
        appUpdateManager.appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
            if (it.installStatus() == InstallStatus.DOWNLOADED) {
                onUpdateDownloaded()
            } else if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                val lastRemindTime = dataRepository.userContext.cache.getLong("last_remind_in_app_update_time", 0L)
                val now = System.currentTimeMillis()
                // The flow starts when no reminder time was stored (0), when the last reminder
                // fell on another day, or when suppressReminder is true. Because suppressReminder
                // is fixed at true, this condition always holds.
                if (lastRemindTime == 0L || !DateUtils.isSameDay(lastRemindTime, now) || suppressReminder) {
                    // FLEXIBLE is used only if it was requested and is allowed; otherwise
                    // IMMEDIATE is tried. If neither is allowed, no flow starts, but the reminder
                    // time is still stored.
                    if (updateType == AppUpdateType.FLEXIBLE && it.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
                        appUpdateManager.startUpdateFlow(it, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
                    } else if (it.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                        appUpdateManager.startUpdateFlow(it, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
                    }
                    dataRepository.userContext.cache.putLong("last_remind_in_app_update_time", System.currentTimeMillis())
                }
            }
        }
        // The listener is registered on every call, outside the info callback, so it is active
        // before the info arrives; onDestroy unregisters it.
        appUpdateManager.registerListener(installStateListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The automatic check on creation runs only when suppressReminder is false.
        if (!suppressReminder) {
            updateApp(AppUpdateType.FLEXIBLE)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        appUpdateManager.unregisterListener(installStateListener)
    }

}
