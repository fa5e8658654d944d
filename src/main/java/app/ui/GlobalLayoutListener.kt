package app.ui

import android.view.View
import android.view.ViewTreeObserver

/**
 * Counts the layouts of [view] for [watcher]: the first one is reported as onFirstLayout, every
 * later one as onLayoutChanged.
 */
class GlobalLayoutListener(
    private val view: View,
    private val watcher: LayoutWatcher
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        watcher.layoutCount++
        if (watcher.layoutCount == 1) {
            watcher.listener?.onFirstLayout()
        } else {
            watcher.listener?.onLayoutChanged()
        }
    }
}
