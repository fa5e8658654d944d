package app.touch

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * Registers a larger touch area for child with the TouchAreaDelegate of its parent: the child's
 * bounds in the parent, grown by 12dp on each side. Posted, so it runs after layout.
 */
class TouchAreaExpander(private val parent: ViewGroup, private val child: View) : Runnable {
    override fun run() {
        val delegate = parent.touchDelegate as? TouchAreaDelegate ?: return
        val rect = Rect()
        child.getHitRect(rect)
        val extra = (12 * child.resources.displayMetrics.density).toInt()
        rect.inset(-extra, -extra)
        delegate.touchAreas[child] = rect
    }
}
