/*
 * Shows a caller-supplied view inside a Dialog that uses the DefaultDialog style. On creation it
 * installs the view, registers a ReaderClickHandler as a global layout listener on it, narrows the
 * window to 70% of the screen width and lets outside touches cancel. Showing is skipped unless the
 * host context is an Activity that is not finishing. Exceptions from the base show() and dismiss()
 * are caught so they do not propagate to callers.
 */
package app.framework.common.view.actiondialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.novanovel.app.R

/**
 *
 * 承载用户 action 弹窗内容的 dialog
 */
class ActionDialog(
    /**
     * dialog显示出来的承载上下文
     */
    private var hostContext: Context,
    private var contentView: View,
) : Dialog(hostContext, R.style.DefaultDialog) {
    private val cancelableOnTouchOutside = true

    private fun applySize(width: Int, height: Int) {
        window?.let {
            val p = it.attributes
            if (width > 0) {
                // On a 1080 px wide screen this sets 756 px. A size of zero or less leaves that
                // window attribute untouched.
                p.width = (width * 0.7).toInt()
            }
            if (height > 0) {
                p.height = height
            }
            it.setAttributes(p)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        val width = context.resources.displayMetrics.widthPixels
        contentView.viewTreeObserver.addOnGlobalLayoutListener(ReaderClickHandler(this))
        applySize(width, 0)
        setCanceledOnTouchOutside(cancelableOnTouchOutside)
    }

    override fun show() {
        // 只在未结束的 Activity 上显示
        val activity = hostContext
        if (activity !is Activity || activity.isFinishing) {
            return
        }
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }
}
