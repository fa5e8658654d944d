/*
 * Shows a non-cancelable dialog where the user picks a report reason from a radio group and
 * confirms it. The checked button id is mapped to an issue code and kept in selectedIssue. The
 * report button passes that code to onIssueSelected, closes the dialog and shows a success toast.
 * Pressing report does nothing while no reason is selected.
 */
package app.framework.common.ui.comment.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import app.ui.binding.ReportDialogBinding2 as ReportDialogBinding

import com.novanovel.app.R

class CommentReportDialog : DialogFragment() {

    /**
     * Maps each radio button id to the issue code that is passed on. The fourth button maps to
     * 100, not 4.
     */
    private val issueType: Map<Int, Int> by lazy {
        mapOf(
            Pair(R.id.comment_report_type1, 1),
            Pair(R.id.comment_report_type2, 2),
            Pair(R.id.comment_report_type3, 3),
            Pair(R.id.comment_report_type4, 100)
        )
    }

    /**
     * Set by the caller. If it is null, pressing report still closes the dialog and shows the
     * toast.
     */
    var onIssueSelected: ((Int) -> Unit)? = null

    private var selectedIssue: Int? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading).apply {
            // Back presses and outside taps are disabled on both the dialog and the fragment, so
            // only the close and report buttons can close it.
            setCancelable(false)
            this@CommentReportDialog.isCancelable = false
            setCanceledOnTouchOutside(false)
        }

    lateinit var binding: ReportDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so any layout size set on the root is ignored. onStart sets
        // the window size instead.
        binding = ReportDialogBinding.bind(inflater.inflate(R.layout.book_comment_report_dialog, null, false))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Width is 83% of the screen. For example, 1080 px gives 896 px. Height wraps the content.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.83f).toInt(), WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            closeButton.setOnClickListener { dismiss() }

            // Fires on every change of selection and records it. Ids not in the map, such as -1 when
            // the group is cleared, leave nothing selected.
            typeGroup.setOnCheckedChangeListener { _, checkedId -> selectedIssue = issueType[checkedId] }

            reportButton.setOnClickListener {
                val issue = selectedIssue ?: return@setOnClickListener
                onIssueSelected?.invoke(issue)
                dismiss()
                // The toast is shown after the callback returns, whatever the callback did.
                context?.let { Toast.makeText(it, R.string.common_report_successful_text, Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
