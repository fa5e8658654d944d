/*
 * Forwards to giftViewModel.receiveGift and does no other work.
 */
package app.framework.common.ui.reader

import action.NoArgAction

class GiftTimerCompleteAction(private val fragment: ReaderFragment) : NoArgAction {
    override fun invoke() {
        fragment.giftViewModel.receiveGift()
    }
}
