/*
 * Gives action dialogs a shared base: the constructor runs initView and then initListeners, and
 * subclasses call createDialog from initView so that baseDialog exists before show or dismiss. A
 * cancel click closes the dialog and then notifies cancelListener. A confirm click logs an
 * analytics event and then notifies confirmListener; the page name from setPageName is the event's
 * position.
 */
package app.framework.common.view.actiondialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import app.popup.model.UserActionPopActionDetail
import group.deny.app.analytics.FacebookAnalytics

abstract class BaseActionDialog(val context: Context) : ActionView {

    lateinit var baseDialog: ActionDialog
    var actionDetail: UserActionPopActionDetail? = null
    var confirmListener: View.OnClickListener? = null
    var cancelListener: View.OnClickListener? = null

    /**
     * These run from the base constructor, before any subclass property initializers, so subclass
     * fields with initial values are not yet assigned when they run.
     */
    init {
        initView()
        initListeners()
    }

    /**
     * Declared after the init block, so this empty initializer runs after initView and would
     * overwrite a value set there.
     */
    private var pageName = ""

    abstract fun initView()
    abstract fun initListeners()

    override fun setPageName(pageName: String) {
        this.pageName = pageName
    }

    protected fun createDialog(contentView: View) {
        baseDialog = ActionDialog(context, contentView)
        baseDialog.window?.let { window ->
            val lp = window.attributes
            lp.x = 0 // 新位置X坐标
            lp.y = 0 // 新位置Y坐标
            lp.gravity = Gravity.CENTER
            window.attributes = lp
        }
        baseDialog.setCanceledOnTouchOutside(false)
    }

    fun onCancelClick(v: View) {
        dismiss()
        cancelListener?.onClick(v)
    }

    fun onConfirmClick(v: View) {
        // Logs only when both a confirm listener and actionDetail are set, and unlike
        // onCancelClick it does not dismiss the dialog itself.
        confirmListener?.let {
            actionDetail?.let { detail ->
                val pageNameStr = pageName
                val actionIdStr = detail.id.toString()
                FacebookAnalytics.mFbLogger.logEvent(
                    "event_dialog_click",
                    bundleOf("position" to pageNameStr, "event_id" to actionIdStr)
                )
            }
            it.onClick(v)
        }
    }

    override fun show() {
        baseDialog.show()
    }

    override fun dismiss() {
        baseDialog.dismiss()
    }

}
