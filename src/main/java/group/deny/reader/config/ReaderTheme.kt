package group.deny.reader.config

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * A colour scheme of the reader page.
 */
interface ReaderTheme {

    // Also the theme's id, as stored in the preferences.
    fun getThemeName(): String

    fun isNightTheme(): Boolean

    fun getTextColor(): Int

    fun getSecondaryTextColor(): Int

    /**
     * The page background; with noCache a new drawable that the caller may change.
     */
    fun getBackground(context: Context, noCache: Boolean): Drawable

    // The shorter names some callers use for the members above.
    fun id(): String = getThemeName()

    fun isNight(): Boolean = isNightTheme()

    fun background(context: Context, noCache: Boolean): Drawable = getBackground(context, noCache)

    fun getDrawable(context: Context, noCache: Boolean): Drawable = getBackground(context, noCache)
}
