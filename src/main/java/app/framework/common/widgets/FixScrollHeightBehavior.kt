/*
 * Gives the view laid out under an AppBarLayout a bottom padding equal to the part of the app
 * bar's scroll range that is still unscrolled. On each app bar change the default
 * ScrollingViewBehavior positions the child first, then the padding is set to totalScrollRange +
 * top. For example, a range of 200 with top at -50 gives a padding of 150.
 */
package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class FixScrollHeightBehavior : AppBarLayout.ScrollingViewBehavior {
    constructor() {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // ScrollingViewBehavior only depends on AppBarLayout views, which is what makes this cast
        // hold.
        val appBarLayout = dependency as AppBarLayout
        super.onDependentViewChanged(parent, child, dependency)
        val bottomPadding = appBarLayout.totalScrollRange + appBarLayout.top
        val changed = bottomPadding != child.paddingBottom
        if (changed) {
            child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, bottomPadding)
            child.requestLayout()
        }
        // Reports a change only when the padding was updated; the result of super is discarded.
        return changed
    }
}
