/*
 * Bottom-anchored dialog that lists infringement report items and passes the user's choices back
 * through callbacks its host sets before showing it. Each entry of reportItems becomes an inflated
 * row, and a click on a row hands that item's url to onDetailReportSubmit. The companion's
 * onReportBookClick replaces this dialog with a BookReportDialog and feeds both of that dialog's
 * selection callbacks into onReportSubmit.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

import com.novanovel.app.R

import app.ui.binding.BookReportBinding
import app.ui.binding.ReportItemBinding as ItemReportBinding
import app.model.TortBookInfo

class BookInfringementReportDialog : DialogFragment() {
  lateinit var mBinding: BookReportBinding

  var reportItems: List<TortBookInfo>? = null

  var onReportSubmit: ((String) -> Unit)? = null

  var onDetailReportSubmit: ((String) -> Unit)? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflated with no parent, so the root's layout params are ignored and onStart sizes the
    // window instead.
    mBinding =
      BookReportBinding.bind(inflater.inflate(R.layout.book_infringement_report_dialog, null, false))
    return mBinding.root
  }

  override fun onStart() {
    super.onStart()
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, set in onStart because the dialog
    // window exists by then.
    dialog?.window?.setLayout(-1, -2)
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // 80 is Gravity.BOTTOM, which pins the sheet to the bottom edge of the screen.
    dialog?.window?.setGravity(80)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Rows are built only here, so reportItems must be set before the view is created; a null list
    // gives no rows.
    reportItems?.forEach { item ->
      ItemReportBinding.bind(
        layoutInflater.inflate(
          R.layout.item_report,
          mBinding.dynamicItem,
          false
        )
      ).apply {
        reportTitle.text = item.title
        reportDesc.text = item.intro
        root.setOnClickListener {
          onDetailReportSubmit?.invoke(item.url)
        }
        mBinding.dynamicItem.addView(root)
      }
    }
    mBinding.bookReportClose.setOnClickListener {
      dismiss()
    }
    mBinding.reportContent.setOnClickListener(ActivityCenterClickListener(this, 1))
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    Dialog(requireContext(), R.style.BottomSheetEditStyle)

  companion object {
    const val DEFAULT_INDEX = 0

    // Both callbacks read onReportSubmit from this dialog when a selection is made, after the
    // dialog has been dismissed, so the host's callback must stay set on it.
    fun onReportBookClick(dialog: BookInfringementReportDialog, v: View?) = with(dialog) {
      BookReportDialog().apply {
        arguments = Bundle().apply { putBoolean("is_report_chapter", false) }
        onContentSelected = ReportSubmitForwarder(dialog)
        // The chosen reason's code (1 to 4, or 100) is the report type sent.
        onTypeSelected = { onReportSubmit?.invoke(it.toString()) }
      }.also {
        // show runs before dismiss, while this dialog is still attached and parentFragmentManager
        // can be read.
        it.show(parentFragmentManager, null)

        dismiss()
      }
    }
  }
}
