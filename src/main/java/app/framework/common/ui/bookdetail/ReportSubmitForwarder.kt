package app.framework.common.ui.bookdetail

/**
 * Reads onReportSubmit at call time; if it is null, content is discarded.
 */
internal class ReportSubmitForwarder(
  private val owner: BookInfringementReportDialog
) : Function1<String?, Unit> {
  override fun invoke(
    content: String?
  ) {
    // A null content (the email line of BookReportDialog) sends nothing.
    content?.let { owner.onReportSubmit?.invoke(it) }
  }
}
