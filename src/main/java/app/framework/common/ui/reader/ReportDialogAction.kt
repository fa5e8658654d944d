/*
 * Opens a BookReportDialog in chapter mode through the is_report_chapter argument. It sends the
 * chosen type to ToolbarReportCallback and shows the dialog through the more dialog's parent
 * fragment manager. It then toggles the bottom bar.
 */
package app.framework.common.ui.reader

import android.os.Bundle
import app.framework.common.ui.bookdetail.BookReportDialog

class ReportDialogAction(
  private val moreDialog: ReaderMoreDialog,
  private val fragment: ReaderFragment
) : () -> Unit {
  override fun invoke() {
    val dialog = BookReportDialog()
    val bundle = Bundle()
    bundle.putBoolean("is_report_chapter", true)
    dialog.arguments = bundle
    dialog.onTypeSelected = ToolbarReportCallback(fragment)
    dialog.show(moreDialog.parentFragmentManager, null)

    fragment.toggleBottomBar()
  }
}
