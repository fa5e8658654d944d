/*
 * Shows the success prompt from prime_success_dialog, centered and three quarters of the screen
 * wide. Its OK button closes the dialog and then runs the onDismiss callback.
 */
package app.framework.common.ui.exchange

import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseViewBindingFragment
import com.novanovel.app.R
import app.ui.binding.PrimeDialogBinding

class PrimeSuccessDialog : BaseViewBindingFragment<ViewBinding>() {
    var onDismiss: (() -> Unit)? = null
    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, and the window setup is then
        // skipped.
        val dialog = dialog
        if (dialog != null) {
            val metrics: DisplayMetrics = resources.displayMetrics
            // On a screen 1080 px wide this gives 810 px; the height follows the content.
            val w = (metrics.widthPixels * 0.75f).toInt()
            dialog.window?.setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setGravity(Gravity.CENTER)
        }
    }

    override fun initViews() {
        val binding = binding as PrimeDialogBinding

        binding.ok.setOnClickListener {
            dismiss()
            onDismiss?.invoke()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return PrimeDialogBinding.bind(inflater.inflate(R.layout.prime_success_dialog, container, false))
    }
}
