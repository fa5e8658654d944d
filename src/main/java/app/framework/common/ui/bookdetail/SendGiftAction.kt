/*
 * Opens the gift and vote dialog for the fragment's book with gift counts shown and the fragment
 * registered as its reward callback, then logs send_gift_click from the detail position.
 */
package app.framework.common.ui.bookdetail

import androidx.core.os.bundleOf
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import group.deny.app.analytics.FacebookAnalytics

class SendGiftAction(private val fragment: BookDetailFragment) : () -> Unit {

    override fun invoke() {
        GiftsPackVoteFragmentDialog.newInstance(
            bookId = fragment.bookId.toInt(),
            source = "details",
            showGiftNum = true
        ).apply {
            setRewardCallback(fragment)
        }.show(fragment.childFragmentManager, null)

        FacebookAnalytics.mFbLogger.logEvent("send_gift_click", bundleOf("position" to "detail"))
        FacebookAnalytics.mAnalytics.onMessageReceived("detail")
    }

}
