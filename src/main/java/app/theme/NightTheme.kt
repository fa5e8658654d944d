/*
 * Night reader theme: near-black background, translucent white text (alpha 0x99 of 0xFF, about
 * 60%).
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import group.deny.reader.config.ReaderTheme

class NightTheme : ReaderTheme {
  override fun getThemeName(): String = "night_theme"

  override fun isNightTheme(): Boolean = true

  override fun getTextColor(): Int = Color.parseColor("#99ffffff")

  override fun getSecondaryTextColor(): Int = Color.parseColor("#4dffffff")

  /**
   * Set by the first cached getBackground call, then reused by every later cached one.
   */
  private var backgroundDrawable: ColorDrawable? = null

  override fun getBackground(context: Context, noCache: Boolean): Drawable {
    // noCache returns a new drawable and leaves the cache untouched.
    if (noCache) {
      return ColorDrawable(Color.parseColor("#1C1C1C"))
    }
    return backgroundDrawable ?: ColorDrawable(Color.parseColor("#1C1C1C")).also {
      backgroundDrawable = it
    }
  }
}
