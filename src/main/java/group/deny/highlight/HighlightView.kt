package group.deny.highlight

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

/**
 * The layer laid over the page: a mask that dims everything but the lit views, and the tips.
 */
@SuppressLint("ViewConstructor")
class HighlightView(context: Context) : FrameLayout(context) {

    /**
     * The dimmed layer; its background colour is the dim colour (transparent: no dimming).
     */
    class MaskView(context: Context) : View(context) {
        private var color = Color.parseColor("#99000000")
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        internal val holes = mutableListOf<Pair<RectF, Float>>()
        internal var enabled = true

        override fun setBackgroundColor(color: Int) {
            this.color = color
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            if (Color.alpha(color) == 0) return
            val path = Path()
            path.fillType = Path.FillType.EVEN_ODD
            path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            if (enabled) {
                holes.forEach { (rect, radius) -> path.addRoundRect(rect, radius, radius, Path.Direction.CW) }
            }
            paint.color = color
            canvas.drawPath(path, paint)
        }
    }

    val maskView = MaskView(context)

    // Lights the views up (cuts their holes in the mask).
    var enableHighlight: Boolean
        get() = maskView.enabled
        set(value) {
            maskView.enabled = value
            maskView.invalidate()
        }

    // The back key closes the layer instead of going back.
    var interceptBackPressed = false

    internal var onBackPressed: (() -> Unit)? = null

    init {
        addView(maskView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        isFocusableInTouchMode = true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (interceptBackPressed && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                onBackPressed?.invoke()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}
