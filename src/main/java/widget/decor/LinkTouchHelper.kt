/*
 * Holds the touch state shared with LinkTouchListener: the last text layout, its padding and
 * scroll offsets, and the span pressed on down. clearSelection unpresses that span and redraws the
 * view.
 */
package widget.decor

import android.text.Layout
import android.view.View

class LinkTouchHelper constructor(v: View) {
    @JvmField
    val view: View = v
    var layout: Layout? = null
    var offsetX = 0f
    var offsetY = 0f
    var pressedSpan: DecorClickableSpan? = null

    fun clearSelection() {
        if (pressedSpan != null && pressedSpan!!.isPressed()) {
            pressedSpan!!.setPressed(false)
            pressedSpan = null
            view.invalidate()
        }
    }
}
