/*
 * Handles two kinds of click in the reader: the drawable at the end of a chapter, and the toolbar
 * menu items. The chapter-end click goes through the fragment's runAfterAd. The "more" item opens
 * ReaderMoreDialog with arguments and callbacks read from the fragment. The bookmark item takes a
 * short text excerpt from the current page. It then either adds a reading record or applies the
 * chapter's bookmark lines through bookViewModel. Every path reads from ReaderFragment and writes
 * nothing to this listener, which holds no state of its own.
 */
package app.framework.common.ui.reader

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.novanovel.app.R
import group.deny.app.reader.BookPageView2
import app.reader.layout2.PageState2 as Page

internal class ReaderToolbarListener(private val fragment: ReaderFragment) :
    Toolbar.OnMenuItemClickListener, BookPageView2.ChapterEndDrawableClickListener {

    /**
     * Calls runAfterAd with the "reader_end" key, a page-change action and the no-op action; which
     * of them runs is left to runAfterAd.
     */
    override fun onChapterEndClick() {
        fragment.runAfterAd(
            "reader_end",
            PageChangeAdDrawableAction(fragment),
            PageChangeNoopAction
        )
    }

    /**
     * Always returns true, so every item id counts as consumed, whether or not it is handled here.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.more -> {
                // The dialog opens only when a current chapter exists and is not locked; otherwise
                // this item does nothing.
                if (fragment.mBinding.readerPageView.currentChapter != null &&
                    !fragment.mBinding.readerPageView.currentChapter!!.mIsLocked
                ) {
                    // The values are read once at click time; the "autoUnlock" argument carries
                    // isDrawerOpen and "showParagraphComments" carries isStartLoaded.
                    val autoBuy = fragment.isDrawerOpen
                    val showParagraphComments = fragment.isStartLoaded
                    val themeId = fragment.config.settings.themeId
                    val isNightMode = fragment.config.settings.isNightMode()
                    ReaderMoreDialog().apply {
                        arguments = bundleOf(
                            "autoUnlock" to autoBuy,
                            "showParagraphComments" to showParagraphComments,
                            "themeId" to themeId,
                            "isNightMode" to isNightMode,
                        )

                        // The callbacks are attached before show(); each one wraps the fragment,
                        // and the first two also wrap the dialog.
                        onReportClick = ReportDialogAction(this, fragment)
                        onDetailClick = OpenBookDetailAction(this, fragment)
                        onAutoUnlockChanged = DrawerStateCallback(fragment)
                        onCommentToggleChanged = PageMenuCallback(fragment)
                    }.show(fragment.parentFragmentManager, "IssueReportDialog")
                    // Once the dialog is shown, the settings view's more layout is switched off.
                    fragment.mBinding.readerSettingView.setMoreLayout(false)
                }
            }

            R.id.reader_menu_more_bookmark -> {
                // The page is looked up with the chapter's mPageIndex, and currentChapter is
                // force-unwrapped, so this item needs a loaded chapter.
                val selectedText = run {
                    val twChapter = fragment.mBinding.readerPageView.currentChapter!!
                    val twPage = twChapter.mPages[twChapter.mPageIndex]
                    if (twPage is Page.TextPage && twPage.lines.isNotEmpty()) {
                        // 截取本页前面最多5行文本
                        val endLinePosition: Int = Math.min(4, twPage.lines.size - 1)
                        // With several lines, the excerpt ends where line endLinePosition starts,
                        // so it covers the lines before it. A single line has no later start, so
                        // its word lengths are added to its offset to reach its end.
                        val lineEndOffset: Int = if (twPage.lines.size == 1) {
                            // 单行时累加该行所有字符的长度
                            val wordsLength: Int = twPage.lines[endLinePosition].words.sumOf { it.length }
                            wordsLength + twPage.lines[endLinePosition].offsetInText
                        } else {
                            twPage.lines[endLinePosition].offsetInText
                        }
                        // Offsets index into the chapter's plain text, from the page start to
                        // lineEndOffset. A page that is not a text page, or has no lines, gives an
                        // empty string.
                        twChapter.mPlainText.subSequence(
                            twPage.offsetInText,
                            lineEndOffset
                        ).toString()
                    } else {
                        ""
                    }
                }
                // 是否有上一章节
                val hasPrevChapter = fragment.bookViewModel.requireCurrentChapter().prevChapter != null || fragment.mBinding.readerPageView.currentChapter!!.hasPreviousPage
                // 是否可以挂书签
                val canAddBookmark = !fragment.mBinding.readerPageView.currentChapter!!.mIsUnlockPage && selectedText.isNotEmpty()
                // 是否存在书签，不存在直接添加阅读记录
                val hasNoBookmark = fragment.mBinding.readerPageView.currentChapter!!.mBookmarkLines.isEmpty()
                // Nothing is saved unless there is earlier content (a previous chapter or page)
                // and a non-empty excerpt on a page that is not the unlock page.
                if (hasPrevChapter && canAddBookmark) {
                    // If the chapter has no bookmark lines, a reading record is added at the
                    // current position with the excerpt as its text.
                    if (hasNoBookmark) {
                        val chapterInfo = fragment.bookViewModel.requireCurrentChapter()
                        fragment.bookViewModel.addReadingRecord(
                            chapterId = chapterInfo.chapterId,
                            offsetInText = fragment.mBinding.readerPageView.getCurrentPosition().toInt(),
                            chapterIndex = fragment.getChapterPosition(chapterInfo.chapterId),
                            chapterTitle = chapterInfo.chapterName,
                            chapterText = selectedText
                        )
                    } else {
                        // If the chapter already has bookmark lines, those lines are applied to
                        // the current chapter id instead.
                        val chapterInfo = fragment.bookViewModel.requireCurrentChapter()
                        fragment.bookViewModel.applyBookmarks(chapterInfo.chapterId, fragment.mBinding.readerPageView.currentChapter!!.mBookmarkLines)
                    }
                }
                // The bottom bar is toggled whether or not anything was saved.
                fragment.toggleBottomBar()
            }
        }
        return true
    }

}
