/*
 * Handles a gift reward log entry by passing the reward success text with the entry's level to
 * x0_2.D, and for an entry marked visible it asks MaxAdManager for a refresh.
 */
package app.framework.common.ui.reader

import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import app.reader.gift2.LogEntry
import group.deny.ad.manager.MaxAdManager

internal class ReaderFragmentGiftRewardLambda(private val fragment: ReaderFragment) :
    Function1<LogEntry, Unit> {
    override fun invoke(log: LogEntry) {
        val entry = log
        x0_2.D(
            fragment.requireContext(),
            fragment.getString(
                R.string.rewards_success_reader_gift,
                entry.level
            )
        )
        if (entry.visible) {
            MaxAdManager.requestRefresh()
        }
    }
}
