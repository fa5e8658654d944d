/*
 * Splits one chapter's text into words, breaks it into pages and paints a chosen page into a
 * bitmap the caller supplies. splitWords fills mWords and mTextLength from the display text.
 * layoutPages turns those words into mPages, adding a leading empty page and a trailing page for
 * the end drawable where needed, and then picks mPageIndex from the saved mCharIndex. drawPage and
 * drawTextPage paint the page at mPageIndex, and the navigation methods move that index.
 * setPageIndex records each page's start offset, so a later relayout can find the same reading
 * position. Each draw also refreshes two caches: the bookmark offsets visible on the page and the
 * comment icon rectangles per paragraph.
 */
package group.deny.app.reader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.room.a0_2

import app.framework.common.ui.reader.RestrictedChapterDrawable

import app.reader.layout.TextLayout
import app.reader.layout2.PageState2
import app.reader.layout2.TextLine
import app.reader.layout2.TextWord

import app.statusbar.DensityUtils

import drawables.BookmarkDrawable
import drawables.CommentDrawable
import drawables.DottedLineDrawable
import drawables.SelectedParagraphDrawable

import com.bumptech.glide.TextLineDrawer
import com.luhuiguo.chinese.Converter

import kotlinx.coroutines.d0_2

import app.statusbar.DensityUtils as DensityUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale

import kotlin.math.abs
import kotlin.math.min

/**
 * mBookmarkPositions are text offsets, and mLanguageType selects the word splitting and the
 * Chinese text handling. mIsLocked draws a centred unlock drawable in place of the lines.
 * mIsUnlockPage instead draws a separate unlock screen through the host's unlockInfo.
 */
class ChapterItem constructor(
    val mChapterPosition: Int,
    val mTitle: String,
    val mContent: String,
    val mNoTitlePage: Boolean = false,
    var mShowNotes: Boolean = true,
    val mBookmarkPositions: MutableList<Int> = arrayListOf(),
    val mIsLocked: Boolean,
    val mLanguageType: Int,
    val mIsUnlockPage: Boolean = false,
    val mLocale: Locale,
) {

    /**
     * Drawn below the text on the last page; when it does not fit there, layoutPages appends a
     * blank page for it.
     */
    var mEndDrawable: Drawable? = null
    /**
     * Length of mPlainText, set by splitWords; findPageIndex uses it when asked for offset -1.
     */
    var mTextLength: Long = 0
    /**
     * Index into mPages of the page drawPage renders; drawPage clamps it to the last page before
     * use.
     */
    var mPageIndex: Int = 0
    /**
     * Text offset of the reading position; layoutPages uses it to choose mPageIndex again after
     * every relayout.
     */
    var mCharIndex: Int = 0

    /**
     * Receives the bitmap unpainted when the current page is an EmptyPage.
     */
    var mBitmapListener: PageBitmapListener? = null
    /**
     * Read only by the unlock page, which casts it to a0_2 to reach the page view's unlockInfo.
     */
    var mHost: ReaderHost? = null

    // 是否调用了layoutPages方法
    var mLaidOut: Boolean = false

    // 正文可用宽度
    var mContentHeight = 0f

    // 行高
    var mLineHeight = 0f

    /**
     * Bookmark offsets found on the page last drawn by drawTextPage; it is cleared and refilled on
     * each draw.
     */
    val mBookmarkLines = LinkedHashSet<Int>()
    /**
     * A single canvas reused for every draw and pointed at the target bitmap with setBitmap.
     */
    val mCanvas = Canvas()
    /**
     * Status bar icon placed to the right of the clock; updateBookmarkIcon sets its colours.
     */
    val mBookmarkIcon = BookmarkDrawable()

    // 分句
    val mWords = ArrayList<TextWord>()

    // 标题行
    val mLines = ArrayList<TextLine>()

    // 分页
    val mPages = ArrayList<PageState2>()
    /**
     * Comment icon bounds cached by paragraph index, in coordinates relative to the translated
     * content origin; once cached they are reused until clearCommentRects empties the map.
     */
    val mCommentRects = LinkedHashMap<Int, Rect>()
    /**
     * Comment counts keyed by paragraph index plus one, so paragraph 0 reads key 1.
     */
    val mCommentCounts = LinkedHashMap<Int, Int>()

    // 选中的段落索引
    var mSelectionStart = -1
    var mSelectionEnd = -1

    /**
     * Reused on every draw to measure the clock text beside which the status icon sits.
     */
    val mTempRect = Rect()
    /**
     * Receives the page-number text bounds so that the number can be right-aligned.
     */
    val mPageNumberRect = Rect()
    val mDottedLineDrawable by lazy { DottedLineDrawable() }
    val mSelectedParagraphDrawable by lazy { SelectedParagraphDrawable() }

    /**
     * Centred on the page in place of the text when mIsLocked is set.
     */
    val mUnlockDrawable = RestrictedChapterDrawable()
    /**
     * Copy of text taken by splitWords; the text property itself is rebuilt from mContent on every
     * read.
     */
    var mPlainText: String = ""

    /**
     * Builds mPages from the words and the layout's metrics and has to run again whenever either
     * changes; mLaidOut shows it has run. The body height passed to the pager is the content
     * height less the top and bottom reserves, and the title block height goes along with it. The
     * method ends by finding the page that holds mCharIndex, so the reading position survives a
     * font or size change.
     */
    fun layoutPages(layout: TextLayout) {
        // Horizontal space between the side paddings, kept in mContentHeight and later used as the
        // highlight width for lines that do not end their paragraph.
        mContentHeight = layout.contentWidth - layout.config.leftPadding() - layout.config.rightPadding()

        val fm = layout.paints.textPaint.fontMetrics
        // The line height is the font's ascent-to-descent distance; getClickLineIndex and the
        // selection highlight use it as the height of each line.
        mLineHeight = abs(fm.ascent - fm.descent)

        val text = text
        val words = mWords
        val paragraphModel = layout.config.indentEnabled()
        val anotherWidth = layout.getAvailableWidth()
        // The first-line indent is zero when indentation is turned off.
        val spanWidth = if (paragraphModel) layout.indentWidth else 0f
        // 按画笔测量分词
        d0_2.s(text, words, layout.paints.textPaint)
        // 对所有行断点进行计算
        val wordStartPointer = d0_2.p(words, spanWidth, anotherWidth)
        // 分割标题
        val titleLines = layout.splitLines(mTitle, null)
        // 保留章节标题行数据
        mLines.clear()
        mLines.addAll(titleLines)

        val headerRowCount = titleLines.count()
        val boldTextHeight = layout.paints.boldTextHeight
        val paintTxtHeight = layout.paints.paintTextHeight

        // The result of the line-break step goes to d0_2.o as the word offsets, together with the
        // header height and the usable body height.
        val mWordsOffset = wordStartPointer
        // Title block height is the spacing above and below the title plus one bold line per title
        // line, e.g. 20 + 30 + 2 × 40 = 130 for a two-line title.
        val headerHeight = layout.config.titleTopSpacing() + layout.config.titleBottomSpacing() + headerRowCount * boldTextHeight
        // The top reserve is one status text line plus the status bar plus a vertical margin on
        // each side. This matches the y where drawTextPage starts the body.
        val topPadding = paintTxtHeight + layout.config.statusBarHeight() + layout.config.verticalMargin() * 2
        // Bottom reserve for the footer row, which holds the title and the page number.
        val bottomPadding = paintTxtHeight + (layout.config.bottomMargin() * 2)
        val paragraphSpace = layout.config.paragraphSpacing()
        val interSpace = layout.config.lineSpacing()
        val availHeight = layout.contentHeight
        val tempPages = d0_2.o(
            headerHeight,
            availHeight - topPadding - bottomPadding,
            mWordsOffset,
            mLineHeight,
            paragraphSpace,
            interSpace
        )
        mPages.clear()
        // 首章或无标题页时，添加一页空页
        if (mChapterPosition == 0 || mNoTitlePage) {
            mPages.add(PageState2.EmptyPage())
        }
        mPages.addAll(tempPages)

        // 结尾图片在最后一页放不下时，追加一页
        val endDrawable = mEndDrawable

        if (endDrawable != null) {
            // Casts the last page to TextPage; the appended page has no lines, so drawTextPage
            // draws only the end drawable and the footer on it.
            val finalPage = mPages.last() as PageState2.TextPage
            if (finalPage.remainingSpace < endDrawable.intrinsicHeight) {
                mPages.add(
                    PageState2.TextPage(
                        mPages.size,
                        emptyList(),
                        0,
                        availHeight,
                        availHeight
                    )
                )
            }
        }

        // Runs before mLaidOut is set, so the page index is already valid when isReady turns true.
        findPageIndex(mCharIndex.toLong())
        mLaidOut = true
    }

    /**
     * Caches the display text and its length, then refills mWords by mLanguageType. Types 1 and 2
     * split with "zh", 7 with "en", 9 with "es" and 21 with "ru"; 17 goes through d0_2.f, and any
     * other type gets an empty tag. It has to run before layoutPages, which hands mWords on, and
     * again whenever the content or language changes.
     */
    fun splitWords(layout: TextLayout) {
        mPlainText = text
        mTextLength = mPlainText.length.toLong()
        mWords.clear()
        when(mLanguageType) {
            1, 2 -> {
                mWords.addAll(d0_2.e(mPlainText, "zh"))
            }

            7 -> {
                mWords.addAll(d0_2.e(mPlainText, "en"))
            }

            9 -> {
                mWords.addAll(d0_2.e(mPlainText, "es"))
            }

            17 -> {
                mWords.addAll(d0_2.f(mPlainText))
            }

            21 -> {
                mWords.addAll(d0_2.e(mPlainText, "ru"))
            }

            else -> {
                mWords.addAll(d0_2.e(mPlainText, ""))
            }
        }
    }

    /**
     * Renders the page at mPageIndex, clamped to the last page, so an index left past the end by a
     * relayout still draws. An EmptyPage is not painted; the bitmap goes straight to
     * mBitmapListener. A TextPage goes to drawTextPage unless this chapter is an unlock page.
     */
    fun drawPage(
        mBookmarkDrawable: Drawable,
        mCommentDrawable: Drawable,
        mBackgroundDrawable: Drawable,
        bitmap: Bitmap,
        layout: TextLayout
    ) {
        val pageIndex = min(mPageIndex, mPages.size - 1)
        val page = mPages[pageIndex]

        when (page) {
            is PageState2.EmptyPage -> {
                mBitmapListener?.onPageBitmap(bitmap)
            }

            is PageState2.TextPage -> {
                // The unlock screen paints on unlockInfo's own canvas and returns quietly if the
                // host or its unlockInfo is missing. It shows the clock, a badge, the title,
                // mContent as a description and the unlock drawable instead of the chapter pages.
                if (mIsUnlockPage) {
                    val host = mHost ?: return
                    val unlockInfo = ((host as a0_2).d as BookPageView2).unlockInfo ?: return
                    unlockInfo.canvas.setBitmap(bitmap)
                    mBackgroundDrawable.draw(unlockInfo.canvas)
                    // Top Bar
                    val topBarX = layout.config.leftPadding().toFloat()
                    val topBarY = layout.config.verticalMargin() + layout.config.statusBarHeight().toFloat()
                    // The clock is formatted fresh on each draw with the HH:mm 24-hour pattern in
                    // the default locale.
                    val currentTimeText = run {
                        val current = System.currentTimeMillis()
                        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = current
                        sdf.format(calendar.time)
                    }
                    // draw top bar time
                    layout.drawTextWidth(
                        unlockInfo.canvas,
                        currentTimeText,
                        topBarX,
                        topBarY
                    )
                    val topBarHeight = layout.paints.paintTextHeight
                    // draw reward badge
                    val rewardBadgeWidth = DensityUtils.dp(20f)
                    val rewardY = layout.config.verticalMargin() + layout.config.statusBarHeight()
                    // Both badge edges move in by half of the text height minus 8dp, so the badge
                    // itself is 8dp tall. E.g. with a 40px row and 8dp = 16px, the padding is 12
                    // and the badge spans rewardY+12 to rewardY+28.
                    val rewardHeight = topBarHeight - DensityUtils.dp(8f)
                    val rewardPadding = rewardHeight / 2f
                    layout.paints.paint.getTextBounds(currentTimeText, 0, currentTimeText.length, unlockInfo.textBounds)
                    // The badge starts 4dp to the right of the measured clock text.
                    val rewardLeft = (topBarX  + unlockInfo.textBounds.width() + DensityUtils.dp(4f)).toInt()
                    val rewardTop = rewardY + rewardPadding
                    val rewardRight = rewardLeft + rewardBadgeWidth
                    val rewardBottom = rewardY + topBarHeight - rewardPadding
                    unlockInfo.badgeDrawable.setBounds(
                        rewardLeft,
                        rewardTop.toInt(),
                        rewardRight.toInt(),
                        rewardBottom.toInt()
                    )
                    unlockInfo.badgeDrawable.draw(unlockInfo.canvas)
                    // padding
                    val paddingY = layout.config.titleTopSpacing()
                    var lineY = topBarY + paddingY
                    unlockInfo.canvas.save()
                    // With a badge the title sits under the top bar after titleTopSpacing; without
                    // one it starts 60dp above the vertical centre of the content.
                    unlockInfo.canvas.translate(
                        topBarX,
                        if (unlockInfo.showBadge) {
                            lineY
                        } else {
                            layout.contentHeight / 2f - DensityUtil.dpToPx(60)
                        }
                    )
                    unlockInfo.textPaint.textSize = DensityUtils.sp(22f)
                    unlockInfo.textPaint.color = if (layout.config.hasCustomColor()) {
                        layout.config.customColor()
                    } else {
                        Color.parseColor("#FF22162E")
                    }
                    unlockInfo.textPaint.isFakeBoldText = true
                    val titleLayout = unlockInfo.createStaticLayout(layout, mTitle, true)
                    // With a badge the description starts 20dp under the title; without one it
                    // starts at the vertical centre, whatever the title's height.
                    if (unlockInfo.showBadge) {
                        lineY += titleLayout.height + DensityUtils.dp(20f)
                    } else {
                        lineY = layout.contentHeight / 2f
                    }
                    titleLayout.draw(unlockInfo.canvas)
                    unlockInfo.canvas.restore()
                    unlockInfo.textPaint.textSize = DensityUtils.sp(15f)
                    unlockInfo.textPaint.isFakeBoldText = false
                    // Only the unbadged layout changes the description colour; with a badge the
                    // description keeps the title colour at the smaller size.
                    if (!unlockInfo.showBadge) {
                        unlockInfo.textPaint.color = if (layout.config.hasCustomColor()) {
                            layout.config.customColor()
                        } else {
                            Color.parseColor("#FF999999")
                        }
                    }
                    unlockInfo.canvas.save()
                    unlockInfo.canvas.translate(
                        topBarX,
                        lineY
                    )
                    val description = unlockInfo.createStaticLayout(
                        layout,
                        mContent,
                        !unlockInfo.showBadge
                    )
                    // lineY now marks the bottom of the description; the unlock drawable fills
                    // from 30dp below it down to the bottom of the content.
                    lineY += description.height
                    description.draw(unlockInfo.canvas)
                    unlockInfo.canvas.restore()
                    unlockInfo.unlockDrawable?.let {
                        it.setBounds(
                            0,
                            lineY.toInt() + DensityUtil.dpToPx(30),
                            layout.contentWidth.toInt(),
                            layout.contentHeight.toInt()
                        )
                        it.draw(unlockInfo.canvas)
                    }
                } else {
                    drawTextPage(
                        mBookmarkDrawable,
                        mCommentDrawable,
                        mBackgroundDrawable,
                        bitmap,
                        pageIndex,
                        layout
                    )
                }
            }
        }
    }

    /**
     * Paints a TextPage in order: background, bookmarks, clock and status icon, then the title and
     * lines translated to the content origin, then the footer and end drawable. An index past the
     * end is replaced by the page holding mCharIndex, which also moves mPageIndex. A locked
     * chapter stops after the title with the unlock drawable, so no lines, footer or end drawable
     * appear.
     */
    fun drawTextPage(
        mBookmarkDrawable: Drawable,
        mCommentDrawable: Drawable,
        mBackgroundDrawable: Drawable,
        bitmap: Bitmap,
        pageIndex: Int,
        layout: TextLayout
    ) {
        // 页码越界时，按当前字符位置重新定位
        val pageIndex = if (pageIndex >= mPages.size) {
            findPageIndex(mCharIndex.toLong())
            mPageIndex
        } else {
            pageIndex
        }
        mCanvas.setBitmap(bitmap)
        mBackgroundDrawable.draw(mCanvas)

        val leftX = layout.config.leftPadding() + 0f
        var topY = layout.config.verticalMargin() + layout.config.statusBarHeight().toFloat()
        val page = mPages[pageIndex] as PageState2.TextPage

        if (mIsLocked.not()) {
            mBookmarkLines.clear()
            mBookmarkPositions.forEach { bookmarkPos ->
                val nextpage = mPages[min(pageIndex + 1, mPages.size - 1)] as PageState2.TextPage
                val nextPageStart = nextpage.offsetInText
                val currentPageStart = page.offsetInText
                val lastPage = pageIndex == mPages.size - 1
                // A bookmark belongs to this page when it equals the page start, or lies after it
                // and before the next page's start. On the last page the "next" page is the page
                // itself, so the lastPage flag replaces the upper bound. E.g. with pages starting
                // at 0, 500 and 1000, a bookmark at 700 is drawn on the page starting at 500.
                if (bookmarkPos == currentPageStart || (bookmarkPos > currentPageStart && (bookmarkPos < nextPageStart || lastPage))) {
                    // Pages without lines, such as the one appended for the end drawable, show no
                    // bookmark.
                    if (page.lines.isEmpty()) {
                        return@forEach
                    }
                    // The bookmark drawable is drawn with whatever bounds the caller gave it.
                    mBookmarkDrawable.draw(mCanvas)
                    mBookmarkLines.add(bookmarkPos)
                }
            }
        }
        // draw top bar time
        val currentTimeText = run {
            val current = System.currentTimeMillis()
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = current
            sdf.format(calendar.time)
        }
        layout.drawTextWidth(mCanvas, currentTimeText, leftX, topY)
        // draw bookmark
        run {
            val topBarHeight = layout.paints.paintTextHeight
            val rewardBadgeWidth = DensityUtils.dp(20f)
            val rewardY = layout.config.verticalMargin() + layout.config.statusBarHeight()
            val rewardHeight = topBarHeight - DensityUtils.dp(8f)
            val rewardPadding = rewardHeight / 2f
            layout.paints.paint.getTextBounds(currentTimeText, 0, currentTimeText.length, mTempRect)
            val rewardLeft = (leftX + mTempRect.width() + DensityUtils.dp(4f)).toInt()
            val rewardTop = rewardY + rewardPadding
            val rewardRight = rewardLeft + rewardBadgeWidth
            val rewardBottom = rewardY + topBarHeight - rewardPadding
            mBookmarkIcon.setBounds(
                rewardLeft,
                rewardTop.toInt(),
                rewardRight.toInt(),
                rewardBottom.toInt()
            )
        }
        mBookmarkIcon.draw(mCanvas)
        // row content X, Y
        topY = topY + layout.paints.paintTextHeight + layout.config.verticalMargin()
        mCanvas.save()
        mCanvas.translate(leftX, topY)

        // Title lines are drawn only on the page whose indexOfPage is 0. They start at
        // titleTopSpacing, each one bold line height below the previous.
        if (page.indexOfPage == 0) {
            var headerOffset = layout.config.titleTopSpacing()
            val textHeight = layout.paints.boldTextHeight
            mLines.forEach { e ->
                layout.drawLines(mCanvas, mTitle, e, 0f, headerOffset)
                headerOffset += textHeight
            }
        }

        if (mIsLocked) {
            // Centred vertically on the whole content height, and as wide as the space between the
            // side paddings.
            mUnlockDrawable.let { drawable ->
                val drawableWidth =
                    layout.contentWidth - layout.config.rightPadding() - layout.config.leftPadding()
                val drawableHeight = drawable.intrinsicHeight
                val drawableLeft = layout.config.leftPadding()
                val drawableTop = layout.contentHeight / 2f - drawableHeight / 2
                drawable.setBounds(
                    drawableLeft,
                    drawableTop.toInt(),
                    (drawableLeft + drawableWidth).toInt(),
                    (drawableTop + drawableHeight).toInt()
                )
                drawable.draw(mCanvas)
            }
            return
        }
        // 如果开启了评论, 且评论数大于0, 则绘制评论图标
        for (line in page.lines) {
            // Counts are looked up one past the paragraph index, while rectangles are cached under
            // the paragraph index itself.
            val commentIndex = line.indexOfParagraph + 1
            if (mShowNotes && line.endOfParagraph && mCommentCounts[commentIndex] != null) {
                val commentCount = mCommentCounts[commentIndex] ?: 0
                if (commentCount > 0) {
                    // 已经缓存了评论图标的位置
                    val rect = mCommentRects[line.indexOfParagraph]
                    if (rect != null) {
                        mCommentDrawable.setBounds(rect)
                        (mCommentDrawable as CommentDrawable).count = commentCount
                        mCommentDrawable.invalidateSelf()
                        mCommentDrawable.draw(mCanvas)
                    } else {
                        // 计算评论图标的位置
                        val commentPadding = DensityUtil.dpToPx(4)
                        val commentWidth = DensityUtils.dp(17f)
                        val commentHeight = DensityUtils.dp(15f) + (commentPadding * 2)
                        val commentLeft = (DensityUtils.dp(1f) + line.width - commentPadding).toInt()
                        val commentTop = ((mLineHeight - commentHeight) / 2f + line.height).toInt()
                        val commentRight = commentLeft + (commentWidth + (commentPadding * 2))
                        val commentBottom = commentTop + commentHeight
                        val commentRect = Rect(
                            commentLeft,
                            commentTop,
                            (commentRight).toInt(),
                            commentBottom.toInt()
                        )
                        mCommentRects[line.indexOfParagraph] = commentRect
                        mCommentDrawable.setBounds(commentRect)
                        (mCommentDrawable as CommentDrawable).count = commentCount
                        mCommentDrawable.invalidateSelf()
                        mCommentDrawable.draw(mCanvas)
                    }
                }
            }
            // Every line of the paragraph at mSelectionStart is highlighted from the line's y for
            // mLineHeight. The paragraph's last line is highlighted only as far as its text; other
            // lines span the full available width.
            if (line.indexOfParagraph == mSelectionStart) {
                val selectedPadding = 0f
                val selectedWidth =
                    (if (line.endOfParagraph) line.width else mContentHeight) +
                        selectedPadding
                val selectedHeight = mLineHeight
                val selectedLeft = 0f
                val selectedTop = line.height
                val selectedRight = selectedLeft + selectedWidth - selectedPadding
                val selectedBottom = selectedTop + selectedHeight
                mSelectedParagraphDrawable.setBounds(
                    selectedLeft.toInt(),
                    selectedTop.toInt(),
                    selectedRight.toInt(),
                    selectedBottom.toInt()
                )
                mSelectedParagraphDrawable.draw(mCanvas)
            }
            // Each line is drawn with the same available width, indent and justify setting that
            // layoutPages used to find the breaks.
            TextLineDrawer.draw(
                mCanvas,
                text,
                line,
                layout.getAvailableWidth(),
                if (layout.config.indentEnabled()) layout.indentWidth else 0f,
                layout.paints.textPaint,
                layout.config.justifyEnabled()
            )
        }

        // Restored before the footer, so the footer uses page coordinates rather than the content
        // origin.
        mCanvas.restore()
        val bottomRowY =
            layout.contentHeight - layout.config.bottomMargin() - layout.paints.paintTextHeight
        layout.drawTextWidth(mCanvas, mTitle, leftX, bottomRowY)
        // With mNoTitlePage the leading empty page is index 0, so text pages count from 1 and the
        // total leaves that page out: index 2 of 5 pages shows 2/4.
        val pageNumberText = if (mNoTitlePage) {
            "${pageIndex}/${pageCount - 1}"
        } else {
            "${pageIndex + 1}/${pageCount}"
        }
        layout.paints.paint.getTextBounds(pageNumberText, 0, pageNumberText.length, mPageNumberRect)
        // The page number is right-aligned at the right padding by subtracting its measured width.
        val rightX = layout.contentWidth - layout.config.rightPadding() - mPageNumberRect.width()
        layout.drawTextWidth(mCanvas, pageNumberText, rightX, bottomRowY)
        // draw end page
        val endDrawable = mEndDrawable
        // Drawn only on the last page and only if that page's leftover space fits the drawable;
        // when it did not fit, layoutPages added a blank last page for it.
        if (endDrawable != null && pageIndex == mPages.size - 1) {
            if (page.remainingSpace >= endDrawable.intrinsicHeight) {
                val drawableWidth =
                    layout.contentWidth - layout.config.rightPadding() - layout.config.leftPadding()
                val drawableHeight = endDrawable.intrinsicHeight
                val drawableLeft = layout.config.leftPadding()
                // With lines above it, the top is the content height minus half of the sum of
                // bottom margin, footer text height, the last page's remaining space and 72dp. On
                // a blank page the drawable sits 144dp from the top of the page.
                val drawableTop = if (page.lines.isNotEmpty()) {
                    val r = DensityUtil.dpToPx(72)
                    layout.contentHeight - (layout.config.bottomMargin() + layout.paints.paintTextHeight + ((mPages.last() as PageState2.TextPage).remainingSpace) + r) / 2
                } else {
                    DensityUtil.dpToPx(144)
                }
                endDrawable.setBounds(
                    drawableLeft,
                    drawableTop.toInt(),
                    (drawableLeft + drawableWidth).toInt(),
                    drawableTop.toInt() + drawableHeight
                )
                endDrawable.draw(mCanvas)
            }
        }
    }

    /** 二分查找点击位置所在的行，未找到时返回 -(插入点 + 1) */
    fun getClickLineIndex(page: PageState2.TextPage, y: Float): Int {
        // Lines must be ordered by height, which here is each line's y, and a line matches when y
        // falls in [height, height + mLineHeight]. E.g. with lines at 0, 40 and 80 and a line
        // height of 30, y 50 returns 1, while y 35 falls in the gap and returns -2.
        val lines = page.lines
        var lo = 0
        var hi = lines.count() - 1
        while (lo <= hi) {
            // Key is in a[lo..hi] or not present.
            val mid = (lo + hi).ushr(1)
            val midVal = lines[mid].height
            val cmp: Int = if (midVal <= y && mLineHeight + midVal >= y) {
                0
            } else if (midVal > y) {
                1
            } else {
                -1
            }
            if (cmp < 0) {
                lo = mid + 1
            } else if (cmp > 0) {
                hi = mid - 1
            } else {
                return mid // key found
            }
        }
        return -(lo + 1) // key not found.
    }

    /**
     * Collects the text of each line on the current page only that belongs to the paragraph at
     * mSelectionStart. Each line spans from its offset for the summed lengths of its words; the
     * result is empty when nothing is selected.
     */
    fun getSelectedText(): String = buildString {
        if (hasSelection()) {
            val page = mPages[mPageIndex] as PageState2.TextPage
            page.lines.forEach { line ->
                if (line.indexOfParagraph == mSelectionStart) {
                    val range = line.offsetInText + line.words.sumOf { it.length }
                    append(text, line.offsetInText, range)
                }
            }
        }
    }

    /**
     * Blank content becomes a placeholder in the reader's language. For language types 1 and 2 the
     * text (or placeholder) has ideographic and ASCII spaces (the class also matches '|')
     * stripped, then is converted to Traditional for every locale other than SIMPLIFIED_CHINESE.
     */
    val text: String
        get() {
            var text = mContent
            if (text.isBlank()) {
                text = when(mLocale) {
                    Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE -> {
                        "章节内容为空，您可向我们反馈该问题。"
                    }

                    else -> {
                        "Content is empty, please report the error to us."
                    }
                }
            }

            when(mLanguageType) {
                1, 2 -> {
                    text = text.replace("[\\u3000|\\u0020]*".toRegex(), "")
                    // 繁体化
                    if (mLocale != Locale.SIMPLIFIED_CHINESE) {
                        text = Converter.TRADITIONAL.convert(text)
                    }
                }
            }
            return text
        }

    /**
     * Saves the current page's start offset as the reading position; an EmptyPage leaves the
     * previous offset in place.
     */
    fun syncCharIndex() {
        val lastPage = mPages[mPageIndex]
        when (lastPage) {
            is PageState2.EmptyPage -> {
            }

            is PageState2.TextPage -> {
                mCharIndex = lastPage.offsetInText
            }
        }
    }

    /**
     * Out-of-range indexes are ignored, leaving both the page and the offset unchanged.
     */
    fun setPageIndex(pageIndex: Int) {
        if (pageIndex < 0 || pageIndex >= mPages.size) {
            return
        }
        mPageIndex = pageIndex
        syncCharIndex()
    }

    /**
     * Scans the pages in order and stops at the first TextPage that starts at the offset, or picks
     * the page before the first TextPage that starts after it; -1 stands for the chapter end. E.g.
     * text pages at indexes 1, 2 and 3 starting at 0, 500 and 1000: offset 700 stops at index 3
     * and picks 2, while offset 1200 runs to the last page and picks 3.
     */
    fun findPageIndex(charIndex: Long) {
        val index = if (charIndex == -1L) mTextLength else charIndex
        mCharIndex = charIndex.toInt()
        for (i in 0 until mPages.size) {
            val p = mPages[i]
            if (p !is PageState2.TextPage) {
                continue
            }
            if (p.offsetInText == index.toInt()) {
                mPageIndex = i
                break
            }
            if (p.offsetInText > index.toInt()) {
                mPageIndex = i - 1
                break
            }
            if (i == mPages.size - 1) {
                mPageIndex = i
                break
            }
        }
    }

    /**
     * Recolours the status icon: its update call takes the text colour, while its paint takes the
     * status colour.
     */
    fun updateBookmarkIcon(textColor: Int, layout: TextLayout) {
        mBookmarkIcon.update(textColor)
        mBookmarkIcon.paint.color = layout.config.statusColor()
        mBookmarkIcon.invalidateSelf()
    }

    /**
     * Empties the comment icon cache, so each icon position is computed again on the next draw.
     */
    fun clearCommentRects() = mCommentRects.clear()

    /** 获取分页数 */
    val pageCount: Int
        get() = mPages.size

    /**
     * Returns 0 for a text page and 1 when the current page is the EmptyPage.
     */
    fun getPageOffset(): Int {
        return when (mPages[mPageIndex]) {
            is PageState2.TextPage -> 0
            else -> 1
        }
    }

    val hasNextPage: Boolean
        get() = mPages.size - 1 > mPageIndex

    val hasPreviousPage: Boolean
        get() = mPageIndex > 0

    fun hasSelection(): Boolean = mSelectionStart >= 0

    // The same state under the names the page view (BookPageView2) uses.
    val pages: List<PageState2>
        get() = mPages

    /**
     * Sets mPageIndex directly, without setPageIndex's range check or the offset sync.
     */
    var position: Int
        get() = mPageIndex
        set(value) {
            mPageIndex = value
        }

    val id: Int
        get() = mChapterPosition

    val charIndex: Long
        get() = mCharIndex.toLong()

    /**
     * The JVM name keeps this getter from clashing with the getPageOffset() function.
     */
    @get:JvmName("pageOffsetValue")
    val pageOffset: Int
        get() = getPageOffset()

    /**
     * The JVM name keeps this getter from clashing with the getSelectedText() function.
     */
    @get:JvmName("selectedTextValue")
    val selectedText: String
        get() = getSelectedText()

    var selectionStart: Int
        get() = mSelectionStart
        set(value) {
            mSelectionStart = value
        }

    var selectionEnd: Int
        get() = mSelectionEnd
        set(value) {
            mSelectionEnd = value
        }

    val endDrawable: Drawable?
        get() = mEndDrawable

    val commentRects: Map<Int, Rect>
        get() = mCommentRects

    val isShowNotes: Boolean
        get() = mShowNotes

    // The chapter shows the unlock page instead of its text.
    val isNeedUnlock: Boolean
        get() = mIsUnlockPage

    /**
     * True once layoutPages has run at least once.
     */
    val isReady: Boolean
        get() = mLaidOut

    // The width a line that does not end its paragraph takes (see mContentHeight).
    val mLineWidth: Float
        get() = mContentHeight

    fun hasNextPage(): Boolean = hasNextPage

    fun hasPreviousPage(): Boolean = hasPreviousPage

    fun moveToPage(pageIndex: Int) = setPageIndex(pageIndex)

    fun updatePosition() = syncCharIndex()

    fun draw(bookmark: Drawable, comment: Drawable, background: Drawable, bitmap: Bitmap, layout: TextLayout) =
        drawPage(bookmark, comment, background, bitmap, layout)

    /**
     * Overload that draws a given page index through drawTextPage, bypassing drawPage's unlock
     * screen and EmptyPage handling.
     */
    fun drawPage(bookmark: Drawable, comment: Drawable, background: Drawable, bitmap: Bitmap, pageIndex: Int, layout: TextLayout) =
        drawTextPage(bookmark, comment, background, bitmap, pageIndex, layout)

    /**
     * Receives the bitmap for pages that drawPage leaves unpainted.
     */
    interface PageBitmapListener {

        fun onPageBitmap(bitmap: Bitmap)
    }

    /**
     * Type of mHost; the unlock page needs the actual object to be an a0_2.
     */
    interface ReaderHost
}
