/*
 * Sets isReadReward and gives the current chapter an end drawable that prompts for the
 * "reader_end" ad, labelled with its reward.
 */
package app.framework.common.ui.reader

import action.NoArgAction
import com.novanovel.app.R

class PageChangeAdDrawableAction(private val fragment: ReaderFragment) : NoArgAction {
    override fun invoke() {
        fragment.isReadReward = true
        // With no ad data the label is "+0", and with a reward of 20 it is "+20". If
        // currentChapter is null, no drawable is set, but isReadReward is already true.
        fragment.mBinding.readerPageView.currentChapter?.mEndDrawable = ChapterEndAdDrawable(
            fragment.requireContext(),
            fragment.config,
            fragment.getString(R.string.reader_watch_ads),
            "+" + (fragment.adDelegate.getAdData("reader_end")?.reward ?: 0)
        )
    }
}
