/*
 * Opens the chapter download management screen from the more dialog's context, passing 0 as the
 * second argument.
 */
package app.framework.common.ui.library

import app.framework.common.ui.download.manage.ChapterDownloadManageActivity
import app.framework.common.ui.library.dialog.LibraryMoreDialog

class OpenDownloadManageAction(
    private val dialog: LibraryMoreDialog
) : () -> Unit {
    override fun invoke() {
        ChapterDownloadManageActivity.start(dialog.requireContext(), 0)
    }
}
