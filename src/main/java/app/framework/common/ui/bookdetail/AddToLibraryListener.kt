/*
 * Handles the add-to-library click. Both branches toggle the book's library state through the view
 * model, but only if the fragment already holds a book. Only the branch taken when the fragment is
 * not ready also sends the wishlist and add-to-library analytics events.
 */
package app.framework.common.ui.bookdetail

import androidx.core.os.bundleOf
import group.deny.app.analytics.FacebookAnalytics
import group.deny.app.analytics.SensorsAnalytics

class AddToLibraryListener(
    private val fragment: BookDetailFragment,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        when {
            // When the fragment is ready, the toggle runs and no analytics are sent.
            fragment.isReady -> {
                fragment.book?.let { fragment.mViewModel.addAndRemoveLibrary(it) }
            }
            else -> {
                fragment.book?.let { fragment.mViewModel.addAndRemoveLibrary(it) }

                FacebookAnalytics.addToWishlist(fragment.bookId)
                FacebookAnalytics.mFbLogger.logEvent(
                    "fb_mobile_add_to_wishlist",
                    bundleOf("position" to "detail")
                )
                FacebookAnalytics.mAnalytics.onStop()
                SensorsAnalytics.trackAddToLibrary(
                    bookId = fragment.bookId,
                    bookStatus = fragment.book?.status.toString(),
                    isUserAdd = true,
                    position = "1"
                )
            }
        }
    }

}
