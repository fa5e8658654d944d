package app.framework.common.view.actiondialog

import android.view.View
import app.popup.model.UserActionPopActionDetail

/**
 * Contract that popup callers use: set the primary and secondary click listeners and a page name,
 * bind a popup detail, then show or dismiss it.
 */
interface ActionView {
    fun setPrimaryListener(listener: View.OnClickListener?)
    fun setSecondaryListener(listener: View.OnClickListener?)
    fun setPageName(pageName: String)
    fun bindData(detail: UserActionPopActionDetail)
    fun show()
    fun dismiss()
}
