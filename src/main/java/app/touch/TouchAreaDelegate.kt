/*
 * Forwards touches that land inside registered rectangles to a chosen view. On ACTION_DOWN, the
 * first entry of touchAreas (in insertion order) whose rectangle contains the point becomes
 * currentTarget. That view then gets this event and every later one in the gesture, each moved to
 * its centre. The target is cleared on the next down or on ACTION_CANCEL.
 */
package app.touch

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * The base delegate gets null bounds because onTouchEvent below replaces its hit testing entirely.
 */
@SuppressLint("ClickableViewAccessibility")
class TouchAreaDelegate(owner: View) : TouchDelegate(null, owner) {
    val touchAreas = LinkedHashMap<View, Rect>()
    var currentTarget: View? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt();
        val y = event.y.toInt();

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                currentTarget = null;
                // the first area containing the touch point wins
                for (entry in touchAreas) {
                    if (entry.value.contains(x, y)) {
                        currentTarget = entry.key;
                        break;
                    }
                }
            }
        }

        var customTouchEvent = false;
        val currentTarget = currentTarget
        if (currentTarget != null) {
            // A 100×40 target gets (50, 20), so its own bounds checks accept the event wherever
            // the finger is in the area.
            event.setLocation(
                currentTarget.width / 2.0f,
                currentTarget.height / 2.0f
            )
            customTouchEvent = currentTarget.dispatchTouchEvent(event)
        }
        // Only a cancel clears the target here. After ACTION_UP the target stays until the next
        // down resets it.
        if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
            this.currentTarget = null;
        }
        return customTouchEvent
    }
}
