/*
 * Shows a dialog where the user types a report about a web page and can attach a screenshot. The
 * page URL and the image path come from the fragment arguments "web_url" and "photo_file". The
 * image loads from that path, and a checkbox shows or hides it. Submit sends the trimmed text, the
 * URL and, if the box is checked, the image file to ReportWebViewViewModel.reportChapterIssues.
 * The result comes back through its reportSubject: success closes the dialog and any other state
 * shows a toast.
 */
package app.framework.common.ui.web

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseViewBindingFragment
import app.rx.textview.TextViewAfterTextChangeObservable
import com.jakewharton.rxbinding3.view.clicks
import app.scheduler.AppSchedulers
import app.ui.binding.ReportErrorDialogBinding
import com.bumptech.glide.Glide
import com.novanovel.app.R
import event.LoadState
import java.io.File

class WebReportDialog: BaseViewBindingFragment<ReportErrorDialogBinding>() {
    /**
     * A missing argument or a missing arguments bundle gives an empty string.
     */
    private val webUrl:String by lazy { arguments?.getString("web_url").orEmpty() }
    /**
     * When this is blank, submit sends no file even if the checkbox is checked.
     */
    private val photoFilePath:String by lazy { arguments?.getString("photo_file").orEmpty() }

    override val mBinding: ReportErrorDialogBinding get() = binding!!
    private val mDisposables get() = disposables

    private val mViewModel:ReportWebViewViewModel by lazy {
        ViewModelProvider(this, ReportWebViewViewModel.Factory()).get(ReportWebViewViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        val outMetrics = requireContext().resources.displayMetrics
        // The dialog takes 83% of the screen width and its content height, so a 1080 px wide
        // screen gives 896 px. This runs in onResume because the dialog window exists by then.
        dialog?.window?.setLayout((outMetrics.widthPixels*0.83).toInt(),ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun createBinding(inflater: LayoutInflater,container: ViewGroup?): ReportErrorDialogBinding {
        return ReportErrorDialogBinding.bind(inflater.inflate(R.layout.dialog_web_report_error,container,false))
    }

    override fun initViews() {
        // Shows the character count and cuts the input back to 500 characters
        TextViewAfterTextChangeObservable(mBinding.reportErrorEditInput).doOnNext {
            val count = it.editable?.length ?: 0
            val countString = "%s/500".format(count)
            val countStrBuilder = SpannableStringBuilder(countString).apply {
                if (count>0){
                    // The span stops four characters before the end so only the count is colored,
                    // not "/500". For "37/500" it colors characters 0 to 2, which is "37". A count
                    // of zero stays uncolored.
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.colorAccent)),0,countString.length.minus(4),Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
            mBinding.reportErrorEditCount.text = countStrBuilder
        }.filter { (it.editable?.length ?: 0)>500 }.doOnNext {
            it.editable?.apply { delete(500, length) }
        }.subscribe()
        Glide.with(mBinding.webReportScreenshot).load(photoFilePath).centerCrop().into(mBinding.webReportScreenshot)

        val cbClick = mBinding.webReportErrorCb.clicks().subscribe {
            mBinding.webReportScreenshot.isVisible = mBinding.webReportErrorCb.isChecked
        }
        mDisposables.add(cbClick)

        val closeClick = mBinding.reportClose.clicks().subscribe {
            dismiss()
        }
        mDisposables.add(closeClick)

        val submit = mBinding.submit.clicks().subscribe {
            // The text is not checked for emptiness, so a blank message is sent as an empty
            // string.
            val message = mBinding.reportErrorEditInput.text.toString().trim()
            if(mBinding.webReportErrorCb.isChecked) {
                mViewModel.reportChapterIssues(message,webUrl,if(photoFilePath.isNotBlank()) File(photoFilePath) else null)
            }else{
                mViewModel.reportChapterIssues(message,webUrl,null)
            }
        }
        mDisposables.add(submit)

        // The result is moved to the main thread because dismiss and Toast touch the UI. The toast
        // uses the payload's msg when it is non-empty and the generic error string otherwise.
        val reportResult = mViewModel.reportSubject.hide().observeOn(AppSchedulers.mainThread()).doOnNext {
            val state = it.loadState
            val message = it.payload
            if (state == LoadState.Success) {
                dismiss()
            } else {
                if (!message?.msg.isNullOrEmpty()) {
                    Toast.makeText(requireContext(), message?.msg, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireContext(), getString(R.string.error_hint_text_common), Toast.LENGTH_SHORT).show()
                }
            }
        }.subscribe()
        mDisposables.add(reportResult)
    }

    companion object {
        /**
         * The dialog is shown with a null tag.
         */
        fun showDialog(dialog: WebReportDialog,manager: FragmentManager) = dialog.show(manager,null)
    }
}
