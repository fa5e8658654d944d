/*
 * Base activity that applies the user's locale and an optional fixed font scale to its context,
 * and checks the server time offset on resume.
 */
package app.framework.common

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import app.framework.common.injection.RepositoryProvider
import com.facebook.appevents.AppPreferences
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import kotlin.math.abs
import app.statusbar.StatusBarUtils2 as StatusBarUtils

abstract class BaseConfigActivity : AppCompatActivity() {

  override fun onResume() {
    super.onResume()
    // Warns when the server time offset exceeds 300 in either direction; for example, -400 or 400
    // both give abs 400 and show the message.
    if (abs(RepositoryProvider.store.remoteProvider.client.getHeaderInterceptor().serverTimeOffset) > 5 * 60) {
      x0_2.D(
          this, getString(R.string.error_wrong_system_time)
      )
    }
    StatusBarUtils.applyImmersive(window)
    StatusBarUtils.setLightStatusBar(window, true)
  }

  final override fun attachBaseContext(base: Context) {
    val locale = RepositoryProvider.userLocale
    RepositoryProvider.applyLocale()
    val configuration: Configuration = base.resources.configuration.apply {
      setLocale(locale)
    }
    // Defaults to true, which keeps the system font scale; false forces a scale of 1.
    if (!AppPreferences.mPreferences.getBoolean("settings_system_font", true)) { // NON-NLS
      configuration.fontScale = 1f
    }
    base.resources.updateConfiguration(configuration, base.resources.displayMetrics)
    super.attachBaseContext(base.createConfigurationContext(configuration))
  }

}
