/*
 * Shows the "reader_gift" ad and hands over receiveAdGift as the callback for claiming the ad
 * gift.
 */
package app.framework.common.ui.reader

import action.NoArgAction

class GiftTimerShowAdAction(private val fragment: ReaderFragment) : NoArgAction {
    override fun invoke() {
        fragment.adDelegate.showAd(
            "reader_gift",
            fragment.giftViewModel::receiveAdGift
        )
    }
}
