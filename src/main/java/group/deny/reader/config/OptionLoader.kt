/*
 * Builds the default reader settings from density-independent sizes and writes a settings object
 * to private preferences. defaultConfig stays null until createDefault runs, since nothing else
 * here assigns it. save writes all its keys in one edit.
 */
package group.deny.reader.config

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.TypedValue

/**
 * Keeps the reader settings in the "reader_options" preferences, under the keys the reader
 * loads them with.
 */
object OptionLoader {

    // The settings the app was started with.
    var currentConfig: OptionConfig? = null

    // Built once by createDefault, and used for every key that was never saved.
    var defaultConfig: OptionConfig? = null

    fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences("reader_options", Context.MODE_PRIVATE)

    /**
     * Same as createDefault, so each call also replaces defaultConfig.
     */
    fun init(theme: ReaderTheme): OptionConfig = createDefault(theme)

    fun createDefault(theme: ReaderTheme): OptionConfig {
        val config = OptionConfig(theme)
        // dp converts with the system display metrics: on a screen with density 3, 18 dp gives 54
        // px and 12 dp gives 36 px.
        config.primaryFontSize = dp(18f)
        config.secondaryFontSize = dp(12f)
        config.marginTop = dp(8f)
        config.marginStart = dp(20f)
        config.marginEnd = dp(20f)
        config.marginBottom = dp(8f)
        config.lineSpaceExtra = dp(6f)
        config.paragraphSpaceExtra = dp(12f)
        config.headerMarginTop = dp(24f)
        config.headerMarginBottom = dp(16f)
        // The setters above marked LAYOUT; clearing the flags keeps a fresh default from reporting
        // a change on its first notifyChanged.
        config.changedFlags = 0
        defaultConfig = config
        return config
    }

    /**
     * Stores the theme by its name and the language by its code value; apply writes in the
     * background, so this returns before the write is done.
     */
    fun save(context: Context, config: OptionConfig) {
        preferences(context).edit()
            .putString("theme_id", config.themeId)
            .putInt("primary_font_size", config.primaryFontSize)
            .putInt("secondary_font_size", config.secondaryFontSize)
            .putInt("margin_top", config.marginTop)
            .putInt("margin_start", config.marginStart)
            .putInt("margin_end", config.marginEnd)
            .putInt("margin_bottom", config.marginBottom)
            .putInt("line_space_extra", config.lineSpaceExtra)
            .putInt("paragraph_space_extra", config.paragraphSpaceExtra)
            .putInt("header_margin_top", config.headerMarginTop)
            .putInt("header_margin_bottom", config.headerMarginBottom)
            .putInt("margin_top_extra", config.marginTopExtra)
            .putBoolean("indent", config.indent)
            .putBoolean("justify", config.justify)
            .putString("restoreTheme", config.restoreTheme)
            .putString("lang", config.lang.value)
            .apply()
    }

    /**
     * applyDimension returns a float and toInt drops the fraction: 18 dp at density 2.625 is
     * 47.25, kept as 47.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics).toInt()
}
