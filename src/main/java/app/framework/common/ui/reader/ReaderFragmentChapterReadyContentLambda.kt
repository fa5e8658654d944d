/*
 * Puts a chapter whose content is ready onto the reader page view after laying out its pages and
 * building any unlock drawable, logging view_chapter_locked for a badged unlock page. Direction 0
 * makes it the current chapter and signals onReady, while 1 and -1 store it as the next or
 * previous chapter and flip to it when autoFlip is on. Every path ends with setLoading(false).
 */
package app.framework.common.ui.reader

import app.framework.common.ui.reader.drawable.ChapterUnlockDrawable
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.reader.ChapterItem
import group.deny.app.reader.ContentItem
import org.json.JSONObject

internal class ReaderFragmentChapterReadyContentLambda(private val fragment: ReaderFragment) :
    Function1<ContentItem, Unit> {
    override fun invoke(content: ContentItem) {
        val chapter = content.chapterItem
        // Pages are laid out before the view receives the chapter, so setChapter and the flips
        // work on paged content.
        chapter.layoutPages(fragment.getConfig())
        val unlock = content.unlockItem
        if (unlock != null) {
            unlock.unlockDrawable = ChapterUnlockDrawable(
                fragment.requireContext(),
                fragment.getConfig(),
                unlock.discountRate,
                unlock.discountText,
                unlock.discountPercent,
                unlock.discountLimit,
                unlock.discountWidth,
                unlock.discountHeight,
                unlock.discountPadding,
                unlock.discountGravity,
                unlock.showBadge,
                unlock.animated
            )
            // The event is sent only for an unlock page that shows the badge, and chapterCode
            // falls back to 0 when no chapter is pending.
            if (chapter.mIsUnlockPage && unlock.showBadge) {
                val bookId = fragment.getBookId().toString()
                val chapterId = content.chapterId.toString()
                val chapterCode = fragment.bookViewModel.pendingChapter?.chapterCode ?: 0
                val chapters = fragment.bookViewModel.catalogSubject.value?.data
                // A chapter is the first locked one when it is VIP and the chapter before it is free
                val isFirstLocked = if (chapters != null) {
                    // binarySearch relies on the catalog being sorted by ascending id, and a miss
                    // gives a negative index that counts as not first locked. Example: with vip
                    // flags 0, 0, 1 and the content at index 2, index 1 is free, so isFirstLocked
                    // is true.
                    val chapterIndex = chapters.binarySearch { it.id.compareTo(content.chapterId) }
                    chapterIndex >= 0 && chapters[chapterIndex].vip == 1 &&
                        (chapterIndex == 0 || chapters[chapterIndex - 1].vip == 0)
                } else {
                    false
                }
                val price = unlock.discountWidth
                // isDiscount is true whenever discountWidth, logged as price, differs from
                // discountPercent.
                val isDiscount = price != unlock.discountPercent
                val properties = JSONObject()
                properties.put("book_id", bookId)
                properties.put("chapter_id", chapterId)
                properties.put("chapter_code", chapterCode)
                properties.put("is_first_locked", isFirstLocked)
                properties.put("price", price)
                properties.put("is_discount", isDiscount)
                SensorsAnalytics.sdkInstance?.track("view_chapter_locked", properties)
            }
        }
        fragment.mStateHelper.showContent()
        val direction = content.direction
        val position = content.position.toLong()
        val isAutoFlip = content.autoFlip
        val item = content.unlockItem
        fragment.isReady = true
        val view = ReaderFragment.getBinding(fragment).readerPageView
        if (direction == 0) {
            fragment.pageIndex = 0
            view.setChapter(chapter, item, position)
            // Position 0 on a chapter without a title page, with isDrawerEnabled set, is passed as
            // -1 once and clears the drawer flag, so later loads use the plain position.
            if (!chapter.mNoTitlePage || position != 0L) {
                view.setChapter(chapter, item, position)
            } else if (fragment.isDrawerEnabled) {
                fragment.isDrawerEnabled = false
                view.setChapter(chapter, item, -1)
            } else {
                view.setChapter(chapter, item, position)
            }
            fragment.isReaderVisible = false
            fragment.getReaderCallback().onReady()
            // The paragraph comment counts of the chapter put on the page, as onChapterChanged
            // fetches them for a chapter paged into.
            fragment.bookViewModel.requestParagraphComments(content.chapterId)
        } else if (direction == 1) {
            view.nextChapter = chapter
            chapter.updateBookmarkIcon(view.battery.toInt(), fragment.mLayout)
            if (isAutoFlip) {
                view.toggleBookmarkNext()
                view.flipToNextPage()
            }
        } else if (direction == -1) {
            view.previousChapter = chapter
            chapter.updateBookmarkIcon(view.battery.toInt(), fragment.mLayout)
            // A chapter without a title page refreshes the view when a page bitmap arrives, so the
            // previous chapter redraws once its bitmap exists.
            if (chapter.mNoTitlePage) {
                chapter.mBitmapListener = object : ChapterItem.PageBitmapListener {
                    override fun onPageBitmap(bitmap: android.graphics.Bitmap) = view.refresh()
                }
            }
            if (isAutoFlip) {
                view.toggleBookmarkPrevious()
                view.flipToPreviousPage()
            }
        }
        fragment.setLoading(false)
    }
}
