package render

import android.graphics.Bitmap
import android.graphics.Canvas

/** The pages scroll up and down: the moving page's bottom edge is at offsetY, the still page below it. */
class ScrollRender : PageRender() {

    override fun draw(canvas: Canvas, first: Bitmap?, second: Bitmap?, offsetX: Float, offsetY: Float, animating: Boolean) {
        if (second == null || !animating) {
            super.draw(canvas, first, null, offsetX, offsetY, false)
            return
        }
        canvas.drawBitmap(second, 0f, offsetY - second.height, paint)
        if (first != null) {
            canvas.drawBitmap(first, 0f, offsetY, paint)
        }
    }

    override fun edgeOffset(): Int = 0
}
