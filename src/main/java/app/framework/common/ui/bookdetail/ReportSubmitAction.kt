/*
 * Handles a chosen infringement item: for a logged-in user it closes the owner's report dialog and
 * opens the item's url through the router from details, otherwise it opens login.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.navigation.UrlRouter

internal class ReportSubmitAction(
  private val owner: BookDetailFragment,
  private val dialog: BookInfringementReportDialog
) : Function1<String, Unit> {
  override fun invoke(content: String) {
    if (RepositoryProvider.isLoggedIn) {
      owner.reportDialog?.dismiss()
      UrlRouter().openUrl(
          context = dialog.requireContext(),
          url = content,
          sourcePage = "details"
      )
    } else {
      // The dialog stays open here, so after login the user can pick the item again.
      LoginActivity.start(dialog.requireContext())
    }
  }
}
