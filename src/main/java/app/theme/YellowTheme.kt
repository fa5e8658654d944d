/*
 * Yellow day reader theme with grey-black text and 30%-opacity black secondary text.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import group.deny.reader.config.ReaderTheme

class YellowTheme : ReaderTheme {
  override fun getThemeName(): String = "theme.2"

  override fun isNightTheme(): Boolean = false

  override fun getTextColor(): Int = Color.parseColor("#454545")

  override fun getSecondaryTextColor(): Int = Color.parseColor("#4D000000")

  /**
   * Shared background drawable, created lazily on the first cached request.
   */
  private var backgroundDrawable: ColorDrawable? = null

  override fun getBackground(context: Context, noCache: Boolean): Drawable {
    // noCache skips the field, so the caller gets its own drawable that is never handed to others.
    if (noCache) {
      return ColorDrawable(Color.parseColor("#F3D89C"))
    }
    return backgroundDrawable ?: ColorDrawable(Color.parseColor("#F3D89C")).also {
      backgroundDrawable = it
    }
  }
}
