/*
 * Shows a width-limited confirmation dialog for deleting reading-history entries. show stores the
 * hint text and calls the base show with a fixed tag; onViewCreated later writes that text into
 * the layout and wires the checkbox group, cancel and delete views to their click listeners.
 * ConfirmCallback carries the confirm result, with a flag for whether data is also deleted.
 */
package app.framework.common.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.framework.common.BaseViewBindingFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.bookdetail.SwitchClickListener
import com.novanovel.app.R
import app.ui.binding.LibraryDeleteDialogBinding
import app.ui.dialog.DialogClickListener

class HistoryDeleteDialog : BaseViewBindingFragment<androidx.viewbinding.ViewBinding>() {

    @JvmField
    var callback: ConfirmCallback? = null
    /**
     * Must be set before the view is created, because onViewCreated copies it into the hint only
     * once; show sets it for callers.
     */
    var message: String? = ""

    override fun onResume() {
        super.onResume()
        // Sizes the window to 83% of the screen width on every resume, so 1080 px gives 896 px,
        // and lets the height follow the content.
        requireContext().resources.displayMetrics.widthPixels.let { width ->
            dialog?.window?.setLayout((width * 0.83).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!! as LibraryDeleteDialogBinding) {
            dialogLibraryCheckBoxGroup.setOnClickListener(DialogClickListener(this@HistoryDeleteDialog, 8))
            dialogLibraryCancel.setOnClickListener(ActivityCenterClickListener(this@HistoryDeleteDialog, 10))
            dialogLibraryDelete.setOnClickListener(SwitchClickListener(this@HistoryDeleteDialog, 10))
            dialogLibraryDeleteHint.text = message
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        return LibraryDeleteDialogBinding.bind(inflater.inflate(R.layout.dialog_history_delete, container, false))
    }

    override fun initViews() {}

    override fun show(manager: FragmentManager, message: String?) {
        this.message = message
        super.show(manager, "history_delete_dialog")
    }

    interface ConfirmCallback {
        fun onConfirm(deletedData: Boolean)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
