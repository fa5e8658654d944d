package group.deny.app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

/**
 * Helpers for the installed app (install time, version, store page) and for the window it shows
 * in (system bars, soft keyboard).
 */
object AppInstallUtil {

    @JvmStatic
    fun getFirstInstallTime(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    /**
     * Opens the app's page in the given store app, or in the browser when that store is missing.
     */
    @JvmStatic
    fun openAppStore(context: Context, packageName: String, storePackage: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .setPackage(storePackage)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    // Lets the view draw under the status bar, as the splash does.
    @JvmStatic
    @Suppress("DEPRECATION")
    fun prepareView(view: View) {
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    // Hides the status and navigation bars until the user swipes them in.
    @JvmStatic
    @Suppress("DEPRECATION")
    fun hideSystemUi(view: View) {
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    @JvmStatic
    fun hideSystemBars(view: View) = hideSystemUi(view)

    @JvmStatic
    fun setNavigationBarColor(window: Window, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = color
        }
    }

    /**
     * Shows the keyboard for the view (which takes the focus), or hides it.
     */
    @JvmStatic
    fun setKeyboardVisible(view: View, visible: Boolean) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (visible) {
            view.requestFocus()
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // The same, under the other names callers use.
    @JvmStatic
    fun setSoftInputVisible(view: View, visible: Boolean) = setKeyboardVisible(view, visible)

    @JvmStatic
    fun showSoftInput(view: View, visible: Boolean) = setKeyboardVisible(view, visible)

    @JvmStatic
    fun showKeyboard(view: View, visible: Boolean) = setKeyboardVisible(view, visible)

    @JvmStatic
    fun toggleSoftInput(view: View, visible: Boolean) = setKeyboardVisible(view, visible)
}
