/*
 * Jumps to a saved read-log spot: it shows loading, records the chapter id, then loads that
 * chapter at the logged position.
 */
package app.framework.common.ui.reader

import app.model.ReadLog
import action.NoArgAction

class ReadLogJumpAction(private val fragment: ReaderFragment, private val log: ReadLog) : NoArgAction {
    override fun invoke() {
        fragment.setLoading(true)
        // reportChapterId already names the target chapter before the load request starts.
        fragment.reportChapterId = log.chapterId
        fragment.bookViewModel.getCurrentChapter(log.chapterId, log.position, false)
    }
}
