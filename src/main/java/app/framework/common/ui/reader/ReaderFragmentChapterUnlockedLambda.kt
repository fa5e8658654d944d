/*
 * Records a chapter unlock in analytics. It sends a Facebook spent-credits event for the book,
 * increments chapter_unlock_count in FacebookAnalytics.mPref and tracks a Sensors unlock_content
 * event.
 */
package app.framework.common.ui.reader

import reader.chapter.ChapterReady
import androidx.core.os.bundleOf
import group.deny.app.analytics.FacebookAnalytics
import group.deny.app.analytics.SensorsAnalytics
import org.json.JSONObject

internal object ReaderFragmentChapterUnlockedLambda : Function1<ChapterReady, Unit> {
    override fun invoke(it: ChapterReady) {
        val bookId = it.bookId
        FacebookAnalytics.mFbLogger.logEvent(
            "fb_mobile_spent_credits",
            bundleOf(Pair("fb_content_type", "product"), Pair("fb_content_id", bookId))
        )
        // The counter starts from 0 when absent and is written asynchronously with apply.
        val unlockCount = FacebookAnalytics.mPref.getInt("chapter_unlock_count", 0)
        FacebookAnalytics.mPref.edit().putInt("chapter_unlock_count", unlockCount + 1).apply()
        val chapter = it.content
        val prevChapter = chapter.prevChapter
        // A VIP chapter is first locked when it has no previous chapter or the previous one is
        // free, and isLastChapter is true when nextChapter is null.
        val isFirstLocked = chapter.vip == 1 && (prevChapter == null || prevChapter.vip == 0)
        val isLastChapter = chapter.nextChapter == null
        val properties = JSONObject()
        properties.put("book_id", it.bookId)
        properties.put("is_first_locked", isFirstLocked)
        properties.put("is_last_chapter", isLastChapter)
        properties.put("chapter_code", chapter.chapterCode)
        properties.put("chapter_id", chapter.id.toString())
        properties.put("\$is_first_time", true)
        properties.put("is_batch", false)
        properties.put("price", it.unlockPrice)
        SensorsAnalytics.sdkInstance?.track("unlock_content", properties)
    }
}
