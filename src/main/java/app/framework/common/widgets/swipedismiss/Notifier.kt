package app.framework.common.widgets.swipedismiss

import android.content.Context
import android.view.ViewGroup

/**
 * One top notice: the caller sets mTargetView, fills notifierView() and adds it there; dismiss
 * slides it away.
 */
class Notifier(context: Context) {
    lateinit var mTargetView: ViewGroup

    private val view: NotifierView by lazy(NotifierViewInitializer(context))

    fun notifierView(): NotifierView = view

    fun dismiss() = view.hide()
}
