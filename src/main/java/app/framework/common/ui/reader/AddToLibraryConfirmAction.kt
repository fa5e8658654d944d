/*
 * Runs when the user confirms adding the book to the library. It adds the book to the bookshelf
 * through the view model, then reports the add to analytics.
 */
package app.framework.common.ui.reader

import action.NoArgAction
import group.deny.app.analytics.SensorsAnalytics

class AddToLibraryConfirmAction(private val fragment: ReaderFragment) : NoArgAction {
    override fun invoke() {
        fragment.bookViewModel.addToBookshelf()
        SensorsAnalytics.trackAddToLibrary(
            fragment.bookId.toString(),
            fragment.bookViewModel.currentBookInfo?.status.toString(),
            true,
            "0"
        )
    }
}
