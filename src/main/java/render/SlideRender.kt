package render

import android.graphics.Bitmap
import android.graphics.Canvas

/** Both pages slide sideways together: the still page follows the moving one's right edge. */
class SlideRender : PageRender() {

    override fun draw(canvas: Canvas, first: Bitmap?, second: Bitmap?, offsetX: Float, offsetY: Float, animating: Boolean) {
        if (second == null || !animating) {
            super.draw(canvas, first, null, offsetX, offsetY, false)
            return
        }
        canvas.drawBitmap(second, offsetX - second.width, 0f, paint)
        if (first != null) {
            canvas.drawBitmap(first, offsetX, 0f, paint)
        }
    }

    override fun edgeOffset(): Int = 0
}
