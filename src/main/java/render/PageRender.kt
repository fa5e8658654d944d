package render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable

/**
 * How the page view draws a page turn. [draw] gets the page that lies still (first) and the page
 * that moves (second, null when no turn is under way); the moving page's right edge is at offsetX
 * (its bottom edge at offsetY for vertical turns). The default turn lays the moving page over the
 * still one with a shadow along its edge; [edgeOffset] is how far past the screen edge the moving
 * page has to go so that its shadow leaves the screen too.
 */
open class PageRender {

    protected val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    private val shadow = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf(Color.argb(0x66, 0, 0, 0), Color.TRANSPARENT)
    )

    open fun draw(canvas: Canvas, first: Bitmap?, second: Bitmap?, offsetX: Float, offsetY: Float, animating: Boolean) {
        if (first != null) {
            canvas.drawBitmap(first, 0f, 0f, paint)
        }
        if (second == null || !animating) {
            return
        }
        canvas.drawBitmap(second, offsetX - second.width, 0f, paint)
        drawShadow(canvas, offsetX, second.height)
    }

    open fun edgeOffset(): Int = SHADOW_WIDTH

    protected fun drawShadow(canvas: Canvas, edgeX: Float, height: Int) {
        shadow.setBounds(edgeX.toInt(), 0, edgeX.toInt() + SHADOW_WIDTH, height)
        shadow.draw(canvas)
    }

    companion object {
        const val SHADOW_WIDTH = 30
    }
}
