/*
 * Applies status-bar styling to each activity as it starts, and on resume may reload the app-level
 * action dialog config. Styling follows the activity theme's translucent-status flag and the
 * app_theme_light resource. Pause and resume share two fields: the time of the last pause and the
 * last resumed activity.
 */
package app.framework.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.novanovel.app.R
import app.statusbar.StatusBarUtils2
import java.lang.ref.WeakReference

class ActivityLifecycleHandler : Application.ActivityLifecycleCallbacks {
  /**
   * Held weakly so this handler does not keep a finished activity alive.
   */
  private var resumedActivity: WeakReference<Activity>? = null
  /**
   * Written by every activity's pause and read only in onActivityResumed.
   */
  private var lastPauseTime: Long = 0

  override fun onActivityPaused(activity: Activity) {
    lastPauseTime = System.currentTimeMillis()
  }

  override fun onActivityStarted(activity: Activity) {
    // deal with the translucent status bar
    val attrs = activity.theme.obtainStyledAttributes(
      intArrayOf(android.R.attr.windowTranslucentStatus)
    )
    val isTranslucent = attrs.getBoolean(0, false)
    // The TypedArray must be recycled once the flag is read.
    attrs.recycle()
    if (isTranslucent) {
      StatusBarUtils2.applyTranslucentStatus(activity.window)
    }

    // deal with the status bar text color
    val configTextColorBlack = activity.resources.getBoolean(R.bool.app_theme_light)
    // Only switches dark status-bar text on; nothing here switches it off.
    if (configTextColorBlack) {
      StatusBarUtils2.setLightStatusBar(activity.window, true)
    }
  }

  override fun onActivityResumed(activity: Activity) {
    // The same activity resumed again more than 100 ms after its pause reloads the app-level dialog config
    if (resumedActivity?.get() == activity) {
      // Example: paused at 1000 ms and resumed at 1080 gives 80, so no reload; resumed at 1250
      // gives 250, so the config reloads.
      val includesCurrentPopup = System.currentTimeMillis() - lastPauseTime <= 100L
      if (!includesCurrentPopup && activity is BaseActivity) {
        activity.delegateFragment?.let {
          (it as? ActionDialogDelegateFragment)?.loadPageConfig("APP")
        }
      }
    }
    // Updated after the check, so the comparison always uses the previous resume.
    resumedActivity = WeakReference(activity)
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
  }

  override fun onActivityStopped(activity: Activity) {
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityDestroyed(activity: Activity) {
  }
}
