/*
 * Shows or hides a folding text view's arrow by line count once layout is done, then unregisters
 * itself.
 */
package app.framework.common.ui.comment

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import app.framework.common.ui.bookdetail.FolderTextView

class FoldArrowListener(val textView: FolderTextView, val arrow: ImageView) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // A line count of 0 means the text is not laid out yet, so the listener stays registered
        // and checks again on the next layout pass.
        if (textView.lineCount > 0) {
            // the arrow is only needed when the text runs past three lines
            if (textView.lineCount > 3) {
                arrow.visibility = View.VISIBLE
            } else {
                arrow.visibility = View.GONE
            }
            textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
