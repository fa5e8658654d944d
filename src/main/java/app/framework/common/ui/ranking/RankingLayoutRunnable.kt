/*
 * Runs once before the next draw, clearing the fragment's impression states and requesting a fresh
 * visibility check.
 */
package app.framework.common.ui.ranking

import android.view.View

class RankingLayoutRunnable(
    private val view: View,
    private val fragment: RankingFragment
) : Runnable {
    override fun run() {
        fragment.epoxyVisibilityTracker.clearVisibilityStates()
        fragment.epoxyVisibilityTracker.requestVisibilityCheck()
    }
}
