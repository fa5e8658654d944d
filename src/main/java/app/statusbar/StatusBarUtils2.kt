package app.statusbar

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * The status bar calls of the screens, under their several names: a transparent bar drawn over
 * by the content, dark or light icons (through [StatusBarUtils.impl]), and the bar's height.
 */
object StatusBarUtils2 {

    /** Lets the content draw under a transparent status bar. */
    @JvmStatic
    fun applyImmersive(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /** For a theme asking for a translucent status bar: the same transparent, drawn-under bar. */
    @JvmStatic
    fun applyTranslucentStatus(window: Window) = applyImmersive(window)

    /** True gives dark icons for a light status bar, false light icons. */
    @JvmStatic
    fun setLightStatusBar(window: Window, light: Boolean) =
        StatusBarUtils.impl.setStatusBarDarkIcons(window, light)

    @JvmStatic
    fun setStatusBarLightMode(window: Window, light: Boolean) = setLightStatusBar(window, light)

    @JvmStatic
    fun setLightMode(window: Window?, light: Boolean) {
        if (window != null) setLightStatusBar(window, light)
    }

    /** The system's status bar height in px, 0 where the system names none. */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun statusBarHeight(): Int = getStatusBarHeight()
}
