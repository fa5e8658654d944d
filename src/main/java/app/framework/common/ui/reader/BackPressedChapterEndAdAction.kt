/*
 * Runs on back press. It hands the "reader_end" ad display to runAfterAd, with NoopAction as the
 * other callback.
 */
package app.framework.common.ui.reader

import action.NoArgAction

class BackPressedChapterEndAdAction(private val fragment: ReaderFragment) : NoArgAction {
    override fun invoke() {
        fragment.runAfterAd("reader_end", {
            // No callback is passed here, unlike GiftTimerShowAdAction, which passes a reward
            // handler.
            fragment.adDelegate.showAd(
                "reader_end",
                null
            )
        }, NoopAction)
    }
}
