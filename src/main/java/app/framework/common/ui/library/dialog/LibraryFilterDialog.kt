/*
 * A dialog for choosing between all books (0) and books updated today (1). It preselects the value
 * passed as "filter_type" in the arguments, and a new choice is reported through onFilterType
 * before the dialog dismisses. The width is set to 64% of the screen in onResume.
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
import app.ui.binding.FilterDialogBinding
import com.novanovel.app.R

class LibraryFilterDialog : BaseViewBindingFragment<FilterDialogBinding>() {



    /**
     * Missing arguments or a missing key give 0, and any value other than 1 preselects "all".
     */
    private val filterType: Int by lazy {
        arguments?.getInt("filter_type", 0) ?: 0
    }

    var onFilterType: (FilterType: Int) -> Unit = {}
    /**
     * This is an alias over onFilterType, so setting either one replaces the same callback.
     */
    var filterTypeListener: (FilterType: Int) -> Unit
        get() = onFilterType
        set(value) {
            onFilterType = value
        }

    override fun initViews() {

    }

    override fun onResume() {
        super.onResume()
        //设置宽度
        val width = requireContext().resources.displayMetrics.widthPixels * 0.64
        dialog?.window?.setLayout(width.toInt(),
                                  WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The preselection happens before the listener is attached, so it neither reports a choice
        // nor closes the dialog.
        if (filterType == 1) {
            binding.dialogLibraryFilter.check(R.id.dialog_library_more_updated_today)
        } else {
            binding.dialogLibraryFilter.check(R.id.dialog_library_more_all)
        }

        // Any checked id other than updated-today maps to 0.
        binding.dialogLibraryFilter.setOnCheckedChangeListener { _, checkedId ->
            onFilterType(if (checkedId == R.id.dialog_library_more_updated_today) 1 else 0)
            dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FilterDialogBinding {
        return FilterDialogBinding.bind(inflater.inflate(R.layout.dialog_library_filter, container, false))
    }

    /**
     * The tag passed in is ignored; the dialog is always added under its own fixed tag.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, "LibraryFilterDialog")
    }
}
