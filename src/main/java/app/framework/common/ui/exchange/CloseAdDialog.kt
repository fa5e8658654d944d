/*
 * Shows the close-ad prompt from close_ad_dialog and stretches its window to the full screen
 * width. The OK text and the close button both run the onDismiss callback and then close the
 * dialog.
 */
package app.framework.common.ui.exchange

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseViewBindingFragment
import com.novanovel.app.R
import app.ui.binding.PrimeAdDialogBinding

class CloseAdDialog : BaseViewBindingFragment<ViewBinding>() {
    var onDismiss: (() -> Unit)? = null

    override fun onStart() {
        super.onStart()
        // The size is set in onStart because the dialog window exists only once the dialog is
        // shown; the height follows the content.
        this.dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun initViews() {
        val binding = binding as PrimeAdDialogBinding
        binding.primeOkText.setOnClickListener {
            onDismiss?.invoke()
            this.dialog?.dismiss()
        }
        binding.closeButton.setOnClickListener {
            onDismiss?.invoke()
            this.dialog?.dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return PrimeAdDialogBinding.bind(inflater.inflate(R.layout.close_ad_dialog, container, false))
    }
}
