/*
 * Draws a two-line centred notice for a restricted chapter in grey 14dp text. Both lines are
 * measured once when the paint is built, and those bounds set where draw places each line and how
 * tall the drawable reports itself.
 */
package app.framework.common.ui.reader

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import app.statusbar.DensityUtils

class RestrictedChapterDrawable : Drawable() {

    private val title = "Sorry, this chapter has been restricted"
    private val titleBounds = Rect()

    private val subtitle = "due to its illegal content."
    private val descBounds = Rect()

    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#888888")
        textSize = DensityUtils.dpToPx(14f)
        isLinearText = true
        getTextBounds(title, 0, title.length, titleBounds)
        getTextBounds(subtitle, 0, subtitle.length, descBounds)
    }

    override fun draw(canvas: Canvas) {
        // Centres by bounds width only: with width 1080 and text 600 wide, x is 240, not offset by
        // bounds.left. titleBounds.top is negative, so subtracting it puts the title's top edge at
        // bounds.top.
        canvas.drawText(
            title,
            (bounds.width() - titleBounds.width()) / 2f,
            (bounds.top - titleBounds.top).toFloat(),
            paint
        )
        canvas.drawText(
            subtitle,
            (bounds.width() - descBounds.width()) / 2f,
            (bounds.top + titleBounds.height() + 20).toFloat(),
            paint
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth() = bounds.width()

    /**
     * Matches the layout in draw: title height, a 20 px gap, then subtitle height.
     */
    override fun getIntrinsicHeight() = titleBounds.height() + 20 + descBounds.height()
}
