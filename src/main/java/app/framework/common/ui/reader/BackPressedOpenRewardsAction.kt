/*
 * Back-press handler that only forwards to the fragment's openRewards method.
 */
package app.framework.common.ui.reader

import action.NoArgAction

class BackPressedOpenRewardsAction(private val fragment: ReaderFragment) : NoArgAction {
    override fun invoke() {
        fragment.openRewards()
    }
}
