/*
 * A confirmation dialog for deleting, with a checkbox whose state is passed to onDelete. The text
 * is handed in through show, stored before the view exists, and put into the hint in
 * onViewCreated. onResume sets the width to 83% of the screen.
 */
package app.framework.common.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseViewBindingFragment
import app.ui.binding.LibraryDeleteDialogBinding2
import com.novanovel.app.R

class LibraryDeleteDialog : BaseViewBindingFragment<LibraryDeleteDialogBinding2>() {
    var message: String? = ""
    override fun initViews() {

    }

    var onDelete: (isCheck: Boolean) -> Unit = {}
    /**
     * This is an alias that reads and writes onDelete, so assigning either one replaces the same
     * callback.
     */
    var deleteListener: (isCheck: Boolean) -> Unit
        get() = onDelete
        set(value) {
            onDelete = value
        }


    override fun onResume() {
        super.onResume()
        //设置宽度
        val width = requireContext().resources.displayMetrics.widthPixels * 0.83
        dialog?.window?.setLayout(width.toInt(),
                                  WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap anywhere on the row toggles the checkbox, so the whole row acts as its touch
        // target.
        binding.checkBoxGroup.setOnClickListener {
            binding.checkBox.isChecked = !binding.checkBox.isChecked
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.deleteButton.setOnClickListener {
            // The checkbox state is read at tap time and passed before the dialog closes.
            onDelete(binding.checkBox.isChecked)
            dismiss()
        }
        binding.deleteHint.text = message
    }

    /**
     * The second argument is used as the message, not as a tag. The fragment is always added under
     * a fixed tag, and the message is stored before super.show so onViewCreated can see it.
     */
    override fun show(manager: FragmentManager, message: String?) {
        this.message = message
        super.show(manager, "welfare_dialog")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LibraryDeleteDialogBinding2 {
        return LibraryDeleteDialogBinding2.bind(inflater.inflate(R.layout.dialog_library_delete, container, false))
    }

    companion object {
    }
}
