/*
 * Shows a two-button dialog whose title, text and button labels come from the argument bundle
 * built by newInstance. The negative button always closes the dialog and then runs onNegative. The
 * positive button runs onPositive and closes the dialog first only when the dismiss argument was
 * true. The binding exists only between onCreateView and onDestroyView. showDialog returns the
 * same instance, so a caller can chain it.
 */
package app.framework.common.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.ui.binding.CommonDialogBinding

import com.novanovel.app.R

/**
 * 更新通知 對話框
 */
class AppUpdateDialog : DialogFragment() {
    private val title: String? by lazy { arguments?.getString(DIA_TITLE) }
    private val desc: String? by lazy { arguments?.getString(DIA_DESC) }
    private val negativeText: String? by lazy { arguments?.getString(DIA_NEGATIVE) }
    private val positiveText: String? by lazy { arguments?.getString(DIA_POSITIVE) }
    /**
     * Falls back to true only when there is no argument bundle. newInstance always stores a value.
     */
    val shouldDismiss: Boolean by lazy { arguments?.getBoolean(DIA_DISMISS) ?: true }

    /**
     * The click listeners read these properties at click time, so they can still be assigned after
     * showDialog.
     */
    var onNegative: () -> Unit = {}
    var onPositive: () -> Unit = {}
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog: Dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
        // Unlike the report dialog, a tap outside closes this one.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    private var binding: CommonDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CommonDialogBinding.bind(inflater.inflate(R.layout.dia_update_version, container, false))
        return binding?.root
    }

    override fun onDestroyView() {
        // Clearing the binding here drops the view reference once the view is gone. The binding!!
        // calls in onViewCreated depend on running between onCreateView and this point.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = requireContext().resources.displayMetrics
        // Applied on every resume, so the width stays at 83% of the current screen width. For
        // example, 1440 px gives 1195 px.
        dialog?.window?.setLayout((displayMetrics.widthPixels * 0.83).toInt(), WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each text is replaced only when its argument is present. Otherwise the label from the
        // layout stays.
        title?.let { binding!!.title.text = it }
        desc?.let { binding!!.content.text = it }
        negativeText?.let { binding!!.negativeButton.text = it }
        positiveText?.let { binding!!.positiveButton.text = it }
        binding!!.negativeButton.setOnClickListener { dismiss(); onNegative() }
        binding!!.positiveButton.setOnClickListener {
            // With shouldDismiss false, the dialog stays open after a positive click, and
            // onPositive runs while it is still visible.
            if (shouldDismiss) dismiss()
            onPositive()
        }
    }

    companion object {
        private const val DIA_TITLE = "dia_title" // 標題
        private const val DIA_DESC = "dia_desc" // 描述
        private const val DIA_NEGATIVE = "dia_negative" // 選項 1
        private const val DIA_POSITIVE = "dia_positive" // 選項 2
        private const val DIA_DISMISS = "dia_dismiss" // 點擊後是否要關閉對話框 預設要關閉

        @JvmStatic
        fun newInstance(
            title: String, desc: String, negative: String, positive: String, dismiss: Boolean = true

        ): AppUpdateDialog {
            return AppUpdateDialog().apply { arguments = Bundle().apply {
                    putString(DIA_TITLE,title); putString(DIA_DESC,desc)
                    putString(DIA_NEGATIVE,negative); putString(DIA_POSITIVE,positive)
                    putBoolean(DIA_DISMISS,dismiss)
                }}
        }
        @JvmStatic
        fun newInstanceDefault(
            title: String, desc: String, negative: String, positive: String
        ): AppUpdateDialog {
            // Same as newInstance with dismiss set to true.
            return newInstance(title,desc,negative,positive,true)
        }
    }

    fun showDialog(manager: FragmentManager):AppUpdateDialog {
        super.show(manager, null)
        return this
    }
}
