/*
 * Shows a non-cancelable notice with a check box and two buttons: one only closes it, the other
 * opens this app's system settings page and then closes it. On each dismissal, onDismiss writes a
 * time under "show_push_notice" in the repository cache. That time is the current time, or a later
 * one if the box is checked. initViews wires the buttons and widens the check box's touch area.
 */
package app.framework.common.ui.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.framework.common.BaseViewBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.ui.binding.NoticeDialogBinding
import com.novanovel.app.R
import com.elritix.data.SystemDataRepository
import app.touch.TouchAreaDelegate
import app.touch.TouchAreaExpander

class NoticeTipsDialog : BaseViewBindingFragment<NoticeDialogBinding>() {

    override fun onStart() {
        super.onStart()
        dialog?.run {
            val metrics = resources.displayMetrics
            // Back presses and outside touches cannot close it, so it ends only through a button's
            // dismiss().
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.setLayout((metrics.widthPixels * 0.75f).toInt(), WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        NoticeDialogBinding.bind(inflater.inflate(R.layout.notice_tips_dialog, container, false))

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val currentTimeMillis = System.currentTimeMillis()
        // When checked, the stored time lies six days ahead.
        val preferenceTimeValue = if (binding.noticeCheck.isChecked) {
            // 86400000 ms is one day, so this adds 518,400,000 ms.
            currentTimeMillis + 6 * 86400000L
        } else {
            currentTimeMillis
        }
        (RepositoryProvider.provideSystemRepository() as SystemDataRepository).userContext.cache

            .putLong("show_push_notice", preferenceTimeValue)
    }

    override fun initViews() {
        val checkedTextView = binding.noticeCheck
        val parent = checkedTextView.parent
        // Enlarge the touch area of the check box through its parent.
        if (parent is ViewGroup) {
            // An existing touch delegate on the parent is kept rather than replaced.
            if (parent.touchDelegate == null) {
                parent.touchDelegate = TouchAreaDelegate(checkedTextView)
            }
            // Runs later through the view's message queue, not during initViews itself.
            checkedTextView.post(TouchAreaExpander(parent, checkedTextView))
        }

        binding.noticeTipsLeftBtn.setOnClickListener {
            dismiss()
        }
        //打开系统权限设置页面
        binding.noticeTipsRightBtn.setOnClickListener {
            this.activity?.startActivity(Intent().apply {
                action = ACTION_APPLICATION_DETAILS_SETTINGS
                // The "package" scheme with this app's name points the settings screen at this
                // app's own details page.
                data = Uri.fromParts("package", activity?.packageName, null)
            })
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
