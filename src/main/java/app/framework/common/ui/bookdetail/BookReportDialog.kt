/*
 * Shows a bottom-anchored report dialog where the user picks one of five report reasons from a
 * radio group and confirms. onCreateDialog builds two maps keyed by radio button id, one to reason
 * text and one to a numeric code, before any view exists. onCreateView inflates the layout, and
 * onViewCreated wires listeners that read those maps. Confirming passes the chosen code to
 * onTypeSelected and dismisses, while tapping the email line calls onContentSelected with null.
 * When the fragment arguments mark a chapter report, the email and other-issues rows are hidden.
 */
package app.framework.common.ui.bookdetail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.novanovel.app.R
import app.ui.binding.ReportDialogBinding

/**
 * 书籍上报弹窗
 */
class BookReportDialog : DialogFragment() {
  companion object {
    private const val IS_REPORT_CHAPTER = "is_report_chapter"
  }

  /**
   * Read from the fragment arguments once, on first access; missing arguments or a missing key
   * both give false.
   */
  val isReportChapter by lazy { arguments?.getBoolean(IS_REPORT_CHAPTER, false) ?: false }

  @JvmField var onTypeSelected: ((Int) -> Unit)? = null

  @JvmField var chapterMode = false

  lateinit var typeTitles: Map<Int, String>

  lateinit var typeValues: Map<Int, Int>

  lateinit var mBinding: ReportDialogBinding

  @JvmField var onContentSelected: ((String?) -> Unit)? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

    val dialog = Dialog(requireContext(), R.style.BottomSheetEditStyle)

    // Filled here because onCreateDialog runs before onViewCreated, whose checked-change listener
    // copies the checked option's text from this map into the content field.
    typeTitles = mapOf(
      R.id.book_report_type1 to getString(R.string.book_report_content1),
      R.id.book_report_type2 to getString(R.string.book_report_content2),
      R.id.book_report_type3 to getString(R.string.book_report_content3),
      R.id.book_report_type4 to getString(R.string.book_report_content4),
      R.id.book_report_type5 to getString(R.string.book_report_content5)
    )

    // Codes per option: the first four map to 1 through 4 and the fifth maps to 100, so choosing
    // the fifth option sends 100.
    typeValues = mapOf(
      R.id.book_report_type1 to 1,
      R.id.book_report_type2 to 2,
      R.id.book_report_type3 to 3,
      R.id.book_report_type4 to 4,
      R.id.book_report_type5 to 100
    )
    return(dialog)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    mBinding = ReportDialogBinding.bind(
      inflater.inflate(
        R.layout.book_report_dialog, null, false
      )
    )

    return(mBinding.root)
  }

  override fun onStart() {
    super.onStart()
    // Applied in onStart, once the dialog window exists: full width, content height, pinned to the
    // bottom, with a transparent background so only the layout's own drawing shows.
    dialog?.window?.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog?.window?.setGravity(Gravity.BOTTOM)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    mBinding.bookReportClose.setOnClickListener {
      dismiss()
    }

    mBinding.bookReportButton.setOnClickListener {
      // With no option checked the group reports id -1, which is not a key in typeValues, so the
      // callback receives 0.
      onTypeSelected?.let { it.invoke(typeValues[mBinding.bookReportType.checkedRadioButtonId] ?: 0) }
      dismiss()
    }

    mBinding.bookReportType.setOnCheckedChangeListener { _, checkedId ->
      mBinding.bookReportContent.setText(typeTitles[checkedId] ?: "")
    }

    mBinding.reportDiaOtherEmail.setOnClickListener {
      onContentSelected?.invoke(null)
    }

    val emailCode = getString(R.string.report_email_code)
    val emailStr = getString(R.string.report_email)
    // The code string is inserted into the email template; the span below colors from the first
    // occurrence of the code through the end of the text.
    val emailStrResult = emailStr.format(emailCode)

    //创建span 用来修改单个文案
    val spanBuilder = SpannableStringBuilder(emailStrResult)

    //修改强调区域文字颜色
    context?.let { ctx->
      spanBuilder.setSpan(
              ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.colorAccent)),
              emailStrResult.indexOf(emailCode),
              emailStrResult.length,
              Spanned.SPAN_INCLUSIVE_EXCLUSIVE
      )
    }
    mBinding.reportDiaOtherEmail.text = spanBuilder

    //如果是上报章节则是不需要邮箱
    if (isReportChapter) {
      mBinding.reportDiaOtherIssues.visibility = View.GONE
      mBinding.reportDiaOtherEmail.visibility = View.GONE
    }
  }
}
