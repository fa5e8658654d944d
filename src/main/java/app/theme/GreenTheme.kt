/*
 * Green day reader theme with dark text; isNightTheme is false.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import group.deny.reader.config.ReaderTheme

class GreenTheme : ReaderTheme {
  override fun getThemeName(): String = "theme.5"

  override fun isNightTheme(): Boolean = false

  override fun getTextColor(): Int = Color.parseColor("#22162E")

  override fun getSecondaryTextColor(): Int = Color.parseColor("#4D000000")

  /**
   * Null until the first cached getBackground call creates it, then returned on every later cached
   * call.
   */
  private var backgroundDrawable: ColorDrawable? = null

  override fun getBackground(context: Context, noCache: Boolean): Drawable {
    // A fresh drawable each time, never stored in the cache.
    if (noCache) {
      return ColorDrawable(Color.parseColor("#B3D4B4"))
    }
    return backgroundDrawable ?: ColorDrawable(Color.parseColor("#B3D4B4")).also {
      backgroundDrawable = it
    }
  }
}
