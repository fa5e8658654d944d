/*
 * A DrawerLayout that can restrict where it takes over touches. While intercept is true, it
 * intercepts only when the touch lands at or right of the second child's right edge, or within two
 * touch slops of its own right edge, and DrawerLayout's own check also agrees. With intercept
 * false it defers entirely to DrawerLayout, and it needs at least two children.
 */
package app.framework.common.ui.reader.mark

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.drawerlayout.widget.DrawerLayout

class CustomDrawerLayout(context: Context, attributeSet: AttributeSet?) :
    DrawerLayout(context, attributeSet) {

    var intercept = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val v: View = getChildAt(1)
        val vc: ViewConfiguration = ViewConfiguration.get(context)
        // Example: with a width of 1080px and a touch slop of 8px, left is 1064, so touches at x
        // of 1064 or more qualify.
        val left = width - 2 * vc.scaledTouchSlop
        if (intercept) {
            if ((v.right <= ev.x || left <= ev.x) && super.onInterceptTouchEvent(ev)) {
                return true
            }
        } else {
            if (super.onInterceptTouchEvent(ev)) {
                return true
            }
        }
        return false
    }
}
