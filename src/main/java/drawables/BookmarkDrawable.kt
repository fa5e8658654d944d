/*
 * Draws entirely from its current bounds: stroke width scales with height and cap size with width,
 * so any size works. update clamps and stores the level, then requests a redraw; draw reuses one
 * RectF and switches the shared paint between stroke and fill.
 */
package drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The battery in the reader's status row, next to the time: an outline with a cap, filled to the
 * level (0 to 100) given to [update], in [paint]'s colour.
 */
class BookmarkDrawable : Drawable() {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var level = 100
    private val rect = RectF()

    fun update(level: Int) {
        this.level = level.coerceIn(0, 100)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.isEmpty) return
        // Example: bounds 24×12 px give stroke 1.5 and cap 2; the outline runs from 0.75 to 21.25,
        // and at level 50 the fill is (20.5 − 2×2.25) × 0.5 = 8 px wide.
        val stroke = b.height() / 8f
        val cap = b.width() / 12f
        paint.strokeWidth = stroke
        paint.style = Paint.Style.STROKE
        rect.set(b.left + stroke / 2, b.top + stroke / 2, b.right - cap - stroke / 2, b.bottom - stroke / 2)
        canvas.drawRect(rect, paint)
        paint.style = Paint.Style.FILL
        canvas.drawRect(b.right - cap, b.top + b.height() / 4f, b.right.toFloat(), b.bottom - b.height() / 4f, paint)
        val inner = stroke * 1.5f
        val width = (rect.width() - inner * 2) * level / 100f
        canvas.drawRect(rect.left + inner, rect.top + inner, rect.left + inner + width, rect.bottom - inner, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
