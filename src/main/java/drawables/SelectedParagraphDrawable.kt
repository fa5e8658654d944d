/*
 * Fills its whole bounds with one rectangle in a fixed paint colour; setAlpha and setColorFilter
 * act on that paint alone, and it reports itself translucent.
 */
package drawables

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** The highlight behind the paragraph the reader long-pressed. */
class SelectedParagraphDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33FF7A45") }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        // Paint.setAlpha replaces the alpha that came with the colour set above, it does not scale
        // it.
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
