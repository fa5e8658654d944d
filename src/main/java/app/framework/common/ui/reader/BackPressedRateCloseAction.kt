/*
 * Records the current time as this book's rate-prompt shown time, then closes the reader.
 */
package app.framework.common.ui.reader

import action.NoArgAction
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.SystemDataRepository

class BackPressedRateCloseAction(private val fragment: ReaderFragment) : NoArgAction {
    /**
     * The cast throws ClassCastException if systemRepository is not a SystemDataRepository.
     */
    override fun invoke() {
        (RepositoryProvider.systemRepository as SystemDataRepository).setRateBookShownTime(
            fragment.bookId,
            System.currentTimeMillis()
        )
        fragment.closeReader()
    }
}
