/*
 * Maps locales onto the languages the app supports, reads the system locale, and pushes the user's
 * chosen locale into a context's resource configuration. resolveSupportedLocale only returns
 * Chinese, English or Spanish locales, which are exactly the languages getLocaleCode accepts
 * without throwing.
 */
package group.deny.app.util

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import app.framework.common.injection.RepositoryProvider
import java.util.Locale

object LocaleUtils {

    private val CHINESE_REGIONS = setOf("CN", "SG", "MY")

    fun resolveSupportedLocale(locale: Locale? = null): Locale {
        // 获取传入的 Locale，如果没有传入则使用系统默认 Locale
        val current = locale ?: Locale.getDefault()
        val language = current.language
        // script is empty when the locale has none, which sends Chinese to the region check.
        val script = current.script.lowercase(Locale.ROOT)
        val country = current.country

        return when (language) {
            "zh" -> when (script) {
                // 直接有 script 指定的中文区域
                "hans" -> Locale.SIMPLIFIED_CHINESE  // "zh-Hans"
                "hant" -> Locale.TRADITIONAL_CHINESE // "zh-Hant"
                // 如果 country 属于中国大陆、新加坡、马来西亚，则默认简体中文
                else -> if (country.uppercase(Locale.ROOT) in CHINESE_REGIONS) {
                    Locale.SIMPLIFIED_CHINESE  // zh-CN
                } else {
                    Locale.TRADITIONAL_CHINESE // zh-TW
                }
            }
            "en" -> Locale.US // 英文默认使用美国英语
            "es" -> Locale("es", "es") // 西班牙语使用西班牙（非拉丁美洲）
            else -> Locale.US // 其他语言默认使用英文
        }
    }

    fun getSystemLocale(): Locale {
        val localeCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Takes the first, highest-priority locale of the system list.
            Resources.getSystem().configuration.locales[0]
        } else {
            Resources.getSystem().configuration.locale
        }
        return localeCode
    }

    /**
     * Any language other than zh, es or en throws UnsupportedOperationException.
     */
    fun getLocaleCode(locale: Locale): Int {
        return when (locale.language) {
            "zh" -> 1  // 中文
            "es" -> 9   // 西班牙文
            "en" -> 7   // 英文
            else -> throw UnsupportedOperationException("This is not a supported Locale!")
        }
    }

    fun applyLocale(context: Context) {
        // The context's own configuration object is changed and then reapplied to its resources
        // along with the current display metrics.
        val configuration = context.resources.configuration
        val userType = RepositoryProvider.userLocale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API Level 24+
            configuration.setLocales(
                LocaleList(
                    userType
                )
            )
        } else {
            // API Level < 24
            configuration.setLocale(userType)
        }
        context.resources.updateConfiguration(
            configuration,
            context.resources.displayMetrics
        )
    }
}
