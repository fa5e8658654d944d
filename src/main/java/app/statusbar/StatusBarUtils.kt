/*
 * Picks, once when the object is initialised, a strategy for switching the status-bar icons
 * between dark and light, and exposes it as impl. Callers invoke impl with a window. API 30 and up
 * uses the insets controller, and API 23 and up uses a system-UI visibility bit. Below that, a
 * vendor implementation is chosen by comparing m_2.n() with fixed names, or else a do-nothing
 * default. The vendor paths use reflection and print failures instead of throwing them. Because
 * impl is a var, callers can replace the choice.
 */
package app.statusbar

import android.annotation.TargetApi
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.Window
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import android.view.WindowManager
import kotlin.jvm.internal.m_2

object StatusBarUtils {

    // m_2.n() yields the ROM name
    @JvmField
    var impl: StatusBarImpl = when {
        // The first matching branch wins, so the vendor names are only checked below API 23.
        SDK_INT >= 30 -> InsetsStatusBarImpl()
        SDK_INT >= 23 -> MarshmallowStatusBarImpl()
        m_2.n() == "MIUI" -> MiuiStatusBarImpl()
        m_2.n() == "FLYME" -> MeizuStatusBarImpl()
        m_2.n() == "OPPO" -> OppoStatusBarImpl()
        else -> DefaultStatusBarImpl()
    }

    interface StatusBarImpl {
        fun setStatusBarDarkIcons(window: Window, isDark: Boolean)
    }

    open class DefaultStatusBarImpl : StatusBarImpl {
        /**
         * The do-nothing fallback: on unknown older ROMs the icons are left unchanged.
         */
        override fun setStatusBarDarkIcons(window: Window, isDark: Boolean) = Unit
    }

    @TargetApi(23)
    class MarshmallowStatusBarImpl : DefaultStatusBarImpl() {
        override fun setStatusBarDarkIcons(window: Window, isDark: Boolean) {
            // The window has to draw the system bar backgrounds for the icon-colour bit to take
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val decorView = window.decorView
            val systemUiVisibility = decorView.systemUiVisibility
            decorView.systemUiVisibility = when {
                // Setting the bit asks for dark icons. Clearing it with the inverted mask leaves
                // every other visibility bit as it was.
                isDark -> systemUiVisibility or 0x00002000
                else -> systemUiVisibility and 0x00002000.inv()
            }
        }
    }

    @TargetApi(30)
    class InsetsStatusBarImpl : DefaultStatusBarImpl() {
        override fun setStatusBarDarkIcons(window: Window, isDark: Boolean) {
            val controller = window.insetsController
            if (isDark) {
                // The first argument is the value and the second the mask, so only the
                // light-status-bar appearance changes. If the controller is null, nothing is done.
                controller?.setSystemBarsAppearance(APPEARANCE_LIGHT_STATUS_BARS, APPEARANCE_LIGHT_STATUS_BARS)
            } else {
                controller?.setSystemBarsAppearance(0, APPEARANCE_LIGHT_STATUS_BARS)
            }
        }
    }

    class MiuiStatusBarImpl : StatusBarImpl {
        override fun setStatusBarDarkIcons(window: Window, isDark: Boolean) {
            val clazz = window.javaClass
            try {
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                // The field is static, so the argument passed to getInt is ignored.
                val darkModeFlag = field.getInt(layoutParams)
                val extraFlagField = clazz.getMethod(
                    "setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                )
                // setExtraFlags takes a value and a mask. Passing 0 with the dark-mode mask clears
                // the flag and passing the flag sets it. A missing class, field or method ends in
                // the catch and is only printed.
                extraFlagField.invoke(window, if (isDark) darkModeFlag else 0, darkModeFlag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    class MeizuStatusBarImpl : StatusBarImpl {
        override fun setStatusBarDarkIcons(window: Window, isDark: Boolean) {
            val params = window.attributes
            try {
                // The dark-icon bit is read from a field on the window attributes through
                // reflection, and the current state from meizuFlags.
                val darkFlag = params.javaClass.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                darkFlag.isAccessible = true
                val bit = darkFlag.getInt(params)
                val value = params.javaClass.getDeclaredField("meizuFlags")
                value.isAccessible = true
                val oldState = value.getInt(params)
                val newState = when {
                    isDark -> oldState or bit
                    else -> oldState and bit.inv()
                }
                // meizuFlags is written only when the computed state differs from the current one.
                if (oldState != newState) {
                    value.setInt(params, newState)
                }
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }


    class OppoStatusBarImpl : StatusBarImpl {
        override fun setStatusBarDarkIcons(window: Window, isDark: Boolean) {
            val sdkIng = SDK_INT
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            var systemUiVisibility = window.decorView.systemUiVisibility
            systemUiVisibility = when {
                // The bit depends on the API level. For example, on API 23 with isDark false,
                // 0x2010 becomes 0x0010. Below API 22 the visibility is written back unchanged.
                sdkIng >= Build.VERSION_CODES.M -> if (isDark) systemUiVisibility or 0x00002000 else systemUiVisibility and 0x00002000.inv()
                sdkIng >= Build.VERSION_CODES.LOLLIPOP_MR1 -> if (isDark) systemUiVisibility or 0x00000010 else systemUiVisibility and 0x00000010.inv()
                else -> systemUiVisibility
            }
            window.decorView.systemUiVisibility = systemUiVisibility
        }
    }
}
