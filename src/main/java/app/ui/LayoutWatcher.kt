/*
 * On construction, attaches a GlobalLayoutListener that receives the view and this watcher, and
 * exposes a callback field and a counter.
 */
package app.ui

import android.view.View

class LayoutWatcher(view: View)
{
    var listener: LayoutCallback? = null

    var layoutCount = 0

    init
    {
        view.viewTreeObserver?.addOnGlobalLayoutListener(
                GlobalLayoutListener(view, this))
    }

    interface LayoutCallback
    {
        fun onFirstLayout()

        fun onLayoutChanged()
    }
}
