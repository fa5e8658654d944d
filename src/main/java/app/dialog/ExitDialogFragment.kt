/*
 * Builds the exit prompt from the exit_dialog layout and hands each of its two buttons to a shared
 * click-listener class, given this fragment and the type number 6.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.settings.account.AccountDialogClickListener
import app.framework.common.ui.settings.email.bindemail.BindEmailClickListener
import app.ui.binding.ExitDialogBinding
import com.novanovel.app.R

/**
 * Asks whether to leave the app. OK reports true to [listener], cancel reports false; both then
 * dismiss the dialog.
 */
class ExitDialogFragment : DialogFragment() {

    interface ExitListener {
        fun onResult(isConfirmed: Boolean)
    }

    @JvmField
    var listener: ExitListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if called before the dialog is created, so it belongs in
        // onCreate, not onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Dialog_Loading)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false, because the dialog adds the returned view itself.
        val binding = ExitDialogBinding.bind(inflater.inflate(R.layout.exit_dialog, container, false))
        binding.okButton.setOnClickListener(AccountDialogClickListener(this, 6))
        binding.cancelButton.setOnClickListener(BindEmailClickListener(this, 6))
        return binding.root
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
