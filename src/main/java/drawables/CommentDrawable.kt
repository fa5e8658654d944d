package drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The paragraph comment badge at the end of a paragraph's last line: the background bubble with
 * the number of comments ([count]) centred on it in [textColor].
 */
class CommentDrawable(private val background: Drawable, textColor: Int) : Drawable() {

    var count = 0

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        background.bounds = b
        background.draw(canvas)
        // Above 99 the badge shows "99+".
        val text = if (count > 99) "99+" else count.toString()
        textPaint.textSize = b.height() / 2f
        val baseline = b.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2
        canvas.drawText(text, b.exactCenterX(), baseline, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        background.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
