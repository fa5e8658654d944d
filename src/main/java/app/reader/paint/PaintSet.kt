/*
 * Sets up the reader's shared paints with anti-aliasing, dithering and subpixel text, and gives
 * the bold paint fake bold. It measures text height from the font metrics of the bold and plain
 * paints, and leaves fallbackPaint at its defaults.
 */
package app.reader.paint

import android.graphics.Paint
import android.text.TextPaint
import kotlin.math.abs

class PaintSet {
    val textPaint = TextPaint()
    val paint = Paint()
    val boldTextPaint = TextPaint()
    val fallbackPaint = TextPaint()

    init {
        textPaint.apply {
            isLinearText = false
            isAntiAlias = true
            isDither = true
            isSubpixelText = true
        }
        paint.apply {
            isLinearText = false
            isAntiAlias = true
            isDither = true
            isSubpixelText = true
        }
        boldTextPaint.apply {
            isLinearText = false
            isAntiAlias = true
            isDither = true
            isFakeBoldText = true
            isSubpixelText = true
        }
    }

    fun getBoldTextHeight(): Float {
        val fm = boldTextPaint.fontMetrics
        // Ascent is negative and descent is positive, so an ascent of -28 and a descent of 7 give
        // a height of 35.
        return abs(fm.ascent - fm.descent)
    }

    fun getPaintTextHeight(): Float {
        val fm = paint.fontMetrics
        return abs(fm.ascent - fm.descent)
    }
}
