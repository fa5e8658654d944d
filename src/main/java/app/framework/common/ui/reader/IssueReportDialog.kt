/*
 * A fragment shown as a bottom-anchored dialog for reporting a chapter issue. It shows the "text"
 * argument as the selected passage and wires the report button to ReaderClickHandler with code 1.
 * It keeps a live character count for the content field and cuts the content to 500 characters.
 * issueTypes maps choice view ids to numeric issue codes, and onSubmit is a settable callback
 * taking a code and a string.
 */
package app.framework.common.ui.reader

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat

import app.framework.common.BaseViewBindingFragment
import com.novanovel.app.R
import app.ui.binding.ReportIssueBinding
import app.rx.textview.TextViewAfterTextChangeObservable

class IssueReportDialog : BaseViewBindingFragment<ReportIssueBinding>() {

    /**
     * Falls back to an empty string when there are no arguments or no "text" key.
     */
    private val contentText: String by lazy {
        arguments?.getString("text") ?: ""
    }

    override fun initViews() {}

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so the dialog is resized here: full width, wrapped height,
        // pinned to the bottom, with a transparent window background.
        dialog?.window?.apply {
            apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.reportIssueSelection.text = contentText
        mBinding.reportIssueButton.setOnClickListener(ReaderClickHandler(this, 1))
        mBinding.reportIssueContent.run {
            // Every text change updates the counter, in the accent color when non-empty and grey
            // when empty. Longer content is then cut: pasting 520 characters shows 520, then the
            // counter is set to 500 and characters 500 to 520 are deleted.
            TextViewAfterTextChangeObservable(this)
                .doOnNext {
                    val size = it.editable?.length ?: 0
                    mBinding.editCount.text = size.toString()
                    mBinding.editCount.setTextColor(
                        if (size > 0) ContextCompat.getColor(requireContext(), R.color.colorAccent)
                        else Color.parseColor("#898989")
                    )
                }
                .filter {
                    (it.editable?.length ?: 0) > 500
                }
                .doOnNext {
                    mBinding.editCount.text = "500"
                    it.editable?.delete(500, it.editable?.length ?: 0)
                }
                .subscribe()
        }
    }

    var onSubmit: ((Int, String) -> Unit)? = null

    /**
     * Keys are view ids and values are the issue codes; defaultIssueType (0) is none of these
     * values.
     */
    val issueTypes = mapOf(
        R.id.report_issue_type_1 to 1,
        R.id.report_issue_type_2 to 2,
        R.id.report_issue_type_3 to 3,
        R.id.report_issue_type_5 to 5,
        R.id.report_issue_type_6 to 6
    )

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ReportIssueBinding {
        return ReportIssueBinding.bind(inflater.inflate(R.layout.issue_report_frag, parent, false))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The BottomSheetEditStyle theme styles the dialog.
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    companion object {
        const val defaultIssueType = 0
    }
}
