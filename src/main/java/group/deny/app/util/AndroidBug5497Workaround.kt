/*
 * Resizes the activity's root content view to the window's visible area, such as when the soft
 * keyboard covers part of it. The constructor keeps the content frame, its first child and that
 * child's FrameLayout params, and the onGlobalLayout listener, whenever it runs, reads the visible
 * display frame and lays the child out again to match.
 */
package group.deny.app.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 *
 * 解决Activity 输入法遮挡软件盘的问题
 *
 */
class AndroidBug5497Workaround(activity: Activity) {

    private var contentParent: ViewGroup?
    var contentView: View?
    var layoutParams: FrameLayout.LayoutParams?
    private var lastVisibleBottom = 0
    private val visibleFrame = Rect()

    init {
        contentParent = activity.findViewById<ViewGroup>(android.R.id.content)
        // Throws if the content frame has no child or the child's params are not
        // FrameLayout.LayoutParams.
        contentView = contentParent!!.getChildAt(0)
        layoutParams = contentView!!.layoutParams as FrameLayout.LayoutParams
    }

    val onGlobalLayout = ViewTreeObserver.OnGlobalLayoutListener {
        var visibleBottom: Int
        contentParent?.getWindowVisibleDisplayFrame(visibleFrame)
        visibleBottom = visibleFrame.bottom
        // Skipping an unchanged bottom edge stops the requestLayout below from repeating the work
        // on every global layout pass.
        if (visibleBottom != lastVisibleBottom) {
            layoutParams?.height = visibleBottom
            contentView?.layout(
                visibleFrame.left,
                visibleFrame.top,
                visibleFrame.right,
                visibleBottom
            )
            contentView?.requestLayout()
            lastVisibleBottom = visibleBottom
        }
    }

    var viewTreeObserver: ViewTreeObserver? = null
}
