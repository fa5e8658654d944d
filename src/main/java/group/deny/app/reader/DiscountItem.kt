/*
 * Carries a chapter's discount settings together with reusable drawing objects: a badge drawable
 * recoloured by applyTheme, an optional unlock drawable, and a text paint. createStaticLayout uses
 * that paint to wrap text to the page's content width.
 */
package group.deny.app.reader

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import app.framework.common.ui.reader.drawable.ChapterUnlockDrawable
import drawables.BookmarkDrawable
import app.reader.layout.TextLayout

class DiscountItem(
  val chapterId: Int,
  val discountRate: Float,
  val discountText: String,
  val discountPercent: Int,
  val discountLimit: Int,
  val discountWidth: Int,
  val discountHeight: Int,
  val discountPadding: Int,
  val discountGravity: Int,
  val showBadge: Boolean,
  val animated: Boolean,
) {

  var unlockDrawable: ChapterUnlockDrawable? = null
  val badgeDrawable = BookmarkDrawable()
  val canvas = Canvas()
  val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
  val textBounds = Rect()

  fun createStaticLayout(
    textLayout: TextLayout,
    content: String,
    isBuy: Boolean,
  ): StaticLayout {
    // The wrap width is the content width minus horizontal padding on both sides, e.g. 1080 - 2*48
    // = 984px. textPaint's size is not set here, so the caller's setting decides how text wraps.
    val textWidth = textLayout.contentWidth -
      textLayout.config.getHorizontalPadding() * 2
    // On API 23 and above, the builder caps text at ten lines with an end ellipsis. The older
    // constructor has neither, so long text there is not truncated. Both paths use 1.1x line
    // spacing plus 1px.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      StaticLayout.Builder.obtain(
        content,
        0,
        content.length,
        textPaint,
        textWidth.toInt(),
      ).setAlignment(
        if (isBuy) Layout.Alignment.ALIGN_CENTER else Layout.Alignment.ALIGN_NORMAL,
      ).setLineSpacing(1f, 1.1f)
        .setMaxLines(10)
        .setEllipsize(TextUtils.TruncateAt.END)
        .build()
    } else {
      StaticLayout(
        content,
        0,
        content.length,
        textPaint,
        textWidth.toInt(),
        if (isBuy) Layout.Alignment.ALIGN_CENTER else Layout.Alignment.ALIGN_NORMAL,
        1.1f,
        1f,
        false,
      )
    }
  }

  fun applyTheme(position: Int, layout: TextLayout) {
    badgeDrawable.update(position)
    badgeDrawable.paint.color = layout.config.getThemeColor()
    badgeDrawable.invalidateSelf()
  }

  // The page view's name for applyTheme: the battery level shown in the status row.
  fun updateBattery(level: Int, layout: TextLayout) = applyTheme(level, layout)
}
