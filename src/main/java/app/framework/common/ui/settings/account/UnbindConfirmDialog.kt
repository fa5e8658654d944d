/*
 * A confirm dialog whose text, button label and cancel visibility come from public fields that
 * onViewCreated reads once. Confirming calls the listener and then dismisses. onStart sizes the
 * window to a fraction of the screen width and centres it.
 */
package app.framework.common.ui.settings.account

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseViewBindingFragment
import app.ui.binding.ConfirmDialogBinding
import com.novanovel.app.R

class UnbindConfirmDialog : BaseViewBindingFragment<ConfirmDialogBinding>() {

    /**
     * Set these before the view is created, because later changes do not reach the shown view. As
     * plain fields they fall back to their defaults when the fragment is recreated, which leaves
     * listener null.
     */
    var message = ""
    var useConfirmLabel = false
    @JvmField var hideCancel = false
    @JvmField var listener: OnConfirmListener? = null

    override fun initViews() {}

    override fun onStart() {
        super.onStart()
        dialog?.run {
            val displayMetrics = resources.displayMetrics
            // The width is the screen width times DIALOG_WIDTH_RATIO, truncated, so a screen 1080
            // px wide gives 896 px.
            window?.setLayout(
                (displayMetrics.widthPixels * DIALOG_WIDTH_RATIO).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
        binding.description.text = message
        // useConfirmLabel picks the generic confirm text; otherwise the unbind-specific label
        // shows.
        binding.confirmButton.text = getString(
            if (useConfirmLabel) R.string.confirm else R.string.account_unbind_dialog_btn_confirm
        )
        binding.cancelButton.visibility = if (hideCancel) View.GONE else View.VISIBLE
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding {
        return ConfirmDialogBinding.bind(
            inflater.inflate(R.layout.dialog_unbind_confirm, container, false)
        )
    }

    interface OnConfirmListener {
        fun onConfirm()
    }

    companion object {
        const val DEFAULT_VALUE = 0x00
        private const val DIALOG_WIDTH_RATIO = 0.83F
    }
}
