package app.framework.common.widgets.swipedismiss

import android.content.Context

/**
 * Function object that builds a new NotifierView from the stored context on every invoke.
 */
internal class NotifierViewInitializer(private val context: Context) : () -> NotifierView {
    override fun invoke(): NotifierView {
        return NotifierView(context)
    }
}
