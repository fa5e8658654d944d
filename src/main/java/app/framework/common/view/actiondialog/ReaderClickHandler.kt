package app.framework.common.view.actiondialog

import android.view.ViewTreeObserver

/**
 * ActionDialog's layout listener: each time its content is laid out, the window is kept at 70% of
 * the screen width, as ActionDialog sets it when created.
 */
class ReaderClickHandler(private val dialog: ActionDialog) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val window = dialog.window ?: return
        val width = (dialog.context.resources.displayMetrics.widthPixels * 0.7).toInt()
        val params = window.attributes
        if (params.width != width) {
            params.width = width
            window.attributes = params
        }
    }
}
