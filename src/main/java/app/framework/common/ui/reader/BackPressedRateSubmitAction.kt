/*
 * Stores the current time as this book's rate-prompt shown time, then sets result code 678 on the
 * dialog's host activity; the reader is not closed here.
 */
package app.framework.common.ui.reader

import action.NoArgAction
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.reader.dialog.end.RateDialog
import com.elritix.data.SystemDataRepository

class BackPressedRateSubmitAction(
    private val fragment: ReaderFragment,
    private val dialog: RateDialog
) : NoArgAction {
    override fun invoke() {
        (RepositoryProvider.systemRepository as SystemDataRepository).setRateBookShownTime(
            fragment.bookId,
            System.currentTimeMillis()
        )
        // The activity is null-checked, so a detached dialog still saves the timestamp but sets no
        // result.
        dialog.activity?.setResult(678)
    }
}
