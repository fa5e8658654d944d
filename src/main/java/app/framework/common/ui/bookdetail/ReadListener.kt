/*
 * Starts the reader for the fragment's book through the fragment's activity launcher, at chapter 0
 * with "details" as the source, then logs a detail_read event.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.reader.ReaderActivity
import group.deny.app.analytics.FacebookAnalytics

class ReadListener(private val fragment: BookDetailFragment) : (Unit) -> Unit {

    override fun invoke(p1: Unit) =
        fragment.activityLauncher.launch(
            ReaderActivity.createIntent(
                context = fragment.requireContext(),
                bookId = fragment.bookId.toIntOrNull() ?: 0,
                chapterId = 0,
                source = "details",
                sourcePosition = "2"
            )
        ).also {
            FacebookAnalytics.mFbLogger.logEvent("detail_read", null)
            FacebookAnalytics.mAnalytics.onFinish()
        }

}
