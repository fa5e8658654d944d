package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.novanovel.app.R

/**
 * A spinner with an optional [message] under it, shown while a request runs. A tap outside does
 * not close it; back does.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.Theme_AppCompat_Dialog_Loading) {

    private var messageView: TextView? = null

    /** Shown under the spinner; an empty message hides the text. */
    var message: CharSequence = ""
        set(value) {
            field = value
            messageView?.let { bindMessage(it) }
        }

    init {
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = context.resources.displayMetrics.density
        val padding = (24 * density).toInt()
        val text = TextView(context).apply { setPadding(0, padding / 2, 0, 0) }
        messageView = text
        bindMessage(text)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(text)
        })
    }

    private fun bindMessage(view: TextView) {
        view.text = message
        view.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
    }
}
