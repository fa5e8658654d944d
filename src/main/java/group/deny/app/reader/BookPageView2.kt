/*
 * Renders a paginated book reader. It holds three chapters (previous, current, next) and two
 * view-sized bitmaps: one for the page on screen and one for the page being turned to. A pluggable
 * PageRender draws them together with a drag offset. Touches go through GestureHandler into
 * GestureListener, which picks a direction, pre-draws the target page into nextPageBitmap, then
 * either drags the offset or starts the OverScroller. computeScroll moves the offsets each frame;
 * when the scroller finishes, it commits the page or chapter change, swaps the bitmaps and
 * notifies listeners. One flags int carries an animation-state group and a direction group, both
 * written through setFlag here. layout must be assigned before the view is sized, because
 * onSizeChanged dereferences it and triggers a full relayout.
 */
package group.deny.app.reader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextMenu
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.OverScroller
import androidx.activity.d_2
import androidx.room.a0_2
import androidx.room.b0_2
import app.framework.common.ui.reader.FunctionPredicateAdapter
import app.framework.common.ui.reader.ReaderFragment
import app.framework.common.ui.reader.drawable.ChapterUnlockDrawable
import app.model.Book
import bookmark.BookmarkDrawable
import android.util.LruCache as PageCache
import com.novanovel.app.R
import drawables.CommentDrawable
import group.deny.reader.config.OptionConfig
import app.reader.layout2.PageState2 as Page
import app.reader.layout2.TextLine
import app.reader.layout.TextLayout
import app.reader.data.ReaderPresenter
import render.CoverRender
import render.PageRender
import render.ScrollRender
import render.SlideRender
import app.statusbar.DensityUtils
import kotlin.math.max
import kotlin.math.min

class BookPageView2(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0), OptionConfig.OptionConfigListener {
    /**
     * Measured width, cached by onMeasure; used for the tap zones, the forward drag offset and the
     * scroller start and distance.
     */
    @JvmField
    var width = 0

    @JvmField
    var height = 0

    /**
     * Signed pointer distance from the down event, measured along x; onDown resets it to 0. Its
     * sign decides the direction while that is still undecided, and the renderer's draw order
     * during a cancelled fling.
     */
    @JvmField
    var dragX = 0

    @JvmField
    var dragY = 0

    /**
     * Offset passed to the renderer. It is clamped from the drag while dragging, taken from the
     * scroller while animating, and reset to 0 once an animation ends.
     */
    @JvmField
    var offsetX = 0f

    @JvmField
    var offsetY = 0f

    /**
     * Text layout and reader config. It is dereferenced with !! on sizing, long press, taps,
     * relayout and page drawing, so it must be set before any of those run.
     */
    @JvmField
    var layout: TextLayout? = null

    /**
     * Chapter whose page is shown in pageBitmap; most gesture paths stop early or throw when it is
     * null.
     */
    @JvmField
    var currentChapter: ChapterItem? = null

    /**
     * Neighbour used for backward flips across a chapter boundary. computeScroll clears it after a
     * forward flip if it needs unlocking, and setChapter clears it too.
     */
    @JvmField
    var previousChapter: ChapterItem? = null

    /**
     * Neighbour used for forward flips across a chapter boundary. A backward flip clears it if it
     * needs unlocking, and setChapter clears it too.
     */
    @JvmField
    var nextChapter: ChapterItem? = null

    @JvmField
    var coverItem: CoverItem? = null

    /**
     * Unlock data for a locked current chapter; tap hit-testing reads its unlockDrawable
     * rectangles and its chapterId.
     */
    @JvmField
    var unlockInfo: DiscountItem? = null

    /**
     * Page currently on screen. computeScroll swaps it with nextPageBitmap after each committed
     * flip, so the two objects trade roles.
     */
    @JvmField
    var pageBitmap: Bitmap? = null

    /**
     * Scratch target for the page being revealed, filled by toggleBookmarkNext/Previous before a
     * drag or flip starts.
     */
    @JvmField
    var nextPageBitmap: Bitmap? = null

    @JvmField
    var callback: ReaderCallback? = null

    @JvmField
    var menuAreaClickListener: MenuAreaClickListener? = null

    @JvmField
    var readerEventListener: ReaderEventListener? = null

    /**
     * Last level given to setBattery; chapters and unlock info receive it truncated to Int.
     */
    @JvmField
    var battery = 0f

    @JvmField
    var coverBitmap: Bitmap? = null

    @JvmField
    var pageBackground: Drawable? = null

    @JvmField
    var commentBg: CommentDrawable? = null

    /**
     * Two bit groups: 0x700 holds the animation state and 0x70 holds the direction, as described
     * at setFlag.
     */
    @JvmField
    var flags = 0

    /**
     * LRU holding at most 5 entries keyed by Int; this class only empties it, on relayout.
     */
    @JvmField
    var pageCache: PageCache<Int, ChapterItem> = PageCache(5)

    /**
     * Changed through setShowAd, which repaginates when the value actually changes.
     */
    @JvmField
    var showAd = true

    @JvmField
    var chapterEndDrawableClickListener: ChapterEndDrawableClickListener? = null

    @JvmField
    var unlockChapterListener: UnlockChapterListener? = null

    @JvmField
    var gestureDetector: GestureHandler

    @JvmField
    var scroller: OverScroller

    /**
     * System minimum fling speed in pixels per second; a faster fling flips the page even after a
     * short drag.
     */
    @JvmField
    var minFlingVelocity: Int

    /**
     * Centre half of the view, recomputed on measure; a tap inside it opens the reader menu
     * instead of turning the page.
     */
    @JvmField
    var pageRect: Rect

    /**
     * Chosen by setAnimatorRender. A ScrollRender switches direction choice and fling thresholds
     * to the vertical axis.
     */
    @JvmField
    var animatorRender: PageRender

    /**
     * Day and night comment backgrounds; refreshLayout copies one of them into commentBg according
     * to the night-mode setting.
     */
    @JvmField
    var commentBgDay: CommentDrawable

    @JvmField
    var commentBgNight: CommentDrawable

    @JvmField
    var bookmarkDrawable: BookmarkDrawable

    /**
     * Reader events. onPageChanged fires after each committed flip and from setChapter;
     * onChapterChanged passes true when moving forward.
     */
    interface ReaderEventListener {
        fun onTextSelected(text: String, x: Float, y: Float, chapterIndex: Int)

        fun onPageChanged(position: Int, count: Int, chapterPosition: Int)

        fun onChapterChanged(chapterPosition: Int, fromNext: Boolean)

        fun onTouchDown()

        /**
         * Called when a tap lands on a paragraph's comment marker, with the chapter id and the
         * 1-based paragraph number.
         */
        fun onBookmarkToggled(chapterPosition: Int, index: Int)

        /**
         * Fired by tryFlipPrevious/tryFlipNext when the callback intercepts a turn past a
         * chapter's first or last page.
         */
        fun onPreviousBlocked()

        fun onNextBlocked()
    }

    interface MenuAreaClickListener

    /**
     * Fired when the end drawable is tapped on the last page of the current chapter.
     */
    interface ChapterEndDrawableClickListener {
        fun onChapterEndClick()
    }

    /**
     * Each method is tied to one rectangle of the unlock drawable and triggered from
     * onSingleTapUp.
     */
    interface UnlockChapterListener {
        fun onExtraAction()

        fun onSubscribe(bookId: Int, autoSubscribe: Boolean)

        fun onRegister(bookId: Int)

        fun onDismiss()

        fun onWatchAd(bookId: Int)

        fun onRefresh()

        fun onRecharge()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        System.gc()
    }

    override fun onDraw(canvas: Canvas) {
        // State values are 1024 = 0x400 dragging, 512 = 0x200 idle and 256 = 0x100 animating.
        // Direction 0x10 draws the current page over the revealed one; 0x20 reverses the bitmap
        // order.
        val state = flags and 0x00000700
        if (state == 1024) {
            if (flags and 0x00000070 == 0x00000010) {
                animatorRender.draw(
                    canvas,
                    pageBitmap, nextPageBitmap, offsetX, offsetY,
                    true
                )
            } else if (flags and 0x00000070 == 0x00000020) {
                animatorRender.draw(
                    canvas,
                    nextPageBitmap, pageBitmap, offsetX, offsetY,
                    true
                )
            }
        }

        // Idle: only the current page is drawn, with no second bitmap and the final flag false.
        if (state == 512) {
            animatorRender.draw(
                canvas,
                pageBitmap, null, offsetX, offsetY,
                false
            )
        }

        if (state == 256 && flags and 0x00000070 == 0x00000010) {
            animatorRender.draw(
                canvas,
                pageBitmap, nextPageBitmap, offsetX, offsetY,
                true
            )
        }
        if (state == 256 && flags and 0x00000070 == 0x00000020) {
            animatorRender.draw(
                canvas,
                nextPageBitmap, pageBitmap, offsetX, offsetY,
                true
            )
        }

        // Animating with an undecided direction happens after a cancelled fling. The drag sign
        // restores the bitmap order used during the drag, so the page slides back seamlessly.
        if (state == 256 && flags and 0x00000070 == 0x00000040) {
            val render = animatorRender
            if (if (render is ScrollRender) dragY > 0 else dragX > 0) {
                render.draw(
                    canvas,
                    pageBitmap, nextPageBitmap, offsetX, offsetY,
                    true
                )
            } else {
                render.draw(
                    canvas,
                    nextPageBitmap, pageBitmap, offsetX, offsetY,
                    true
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        width = measuredWidth
        height = measuredHeight
        // For example, a 1080x1920 view gives the menu area (270, 480)-(810, 1440).
        pageRect.set(width / 4, height / 4, width * 3 / 4, height * 3 / 4)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w > 0 && h > 0) {
            // Both bitmaps are replaced at the new size in RGB_565. The text layout then takes the
            // new content size, and the page is restyled and repaginated without re-splitting
            // words.
            pageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            nextPageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            val textLayout = layout!!
            textLayout.contentWidth = w.toFloat()
            textLayout.contentHeight = h.toFloat()

            refreshLayout(true, true, false)
        }
    }

    /**
     * Indexes 0 to 3 pick a renderer, and any other value falls back to PageRender. No redraw is
     * requested here.
     */
    fun setAnimatorRender(index: Int) {
        animatorRender = when (index) {
            0 -> PageRender()
            1 -> SlideRender()
            2 -> ScrollRender()
            3 -> CoverRender()
            else -> PageRender()
        }
    }

    private inner class GestureListener : GestureHandler.Listener {
        /**
         * A touch during an animation force-finishes the scroller, so the next computeScroll
         * commits the pending flip. Otherwise the state resets to idle and undecided. Returning
         * true keeps the gesture stream coming.
         */
        override fun onDown(e: MotionEvent): Boolean {
            readerEventListener?.onTouchDown()
            if (flags and 0x00000700 == 0x00000100) {
                scroller.forceFinished(true)
            } else {
                setFlag(0x00000040, 0x00000070)
                setFlag(0x00000200, 0x00000700)
            }
            // drag x为 0
            dragX = 0
            dragY = 0
            return true
        }

        override fun onShowPress(e: MotionEvent) {
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            val ch = currentChapter ?: return true

            // 选择文字中
            if (ch.hasSelection()) {
                currentChapter!!.selectionStart = -1
                refresh()
                return true
            }

            // 滚动
            if (flags and 0x00000700 == 0x00000100) {
                return true
            }

            // 因为距离参数是两事件从down开始的距离， 而不是相邻距离
            dragX = (e2.x - e1.x).toInt()
            dragY = (e2.y - e1.y).toInt()

            // The direction is fixed once per gesture from the first scroll's sign (vertical for
            // ScrollRender). The target page is pre-drawn into nextPageBitmap at the same moment.
            if (flags and 0x00000070 == 0x00000040) {
                // 右滑或下滑
                if (if (animatorRender is ScrollRender) dragY > 0 else dragX > 0) {
                    toggleBookmarkPrevious()
                    setFlag(0x00000010, 0x00000070)
                } else {
                    toggleBookmarkNext()
                    setFlag(0x00000020, 0x00000070)
                }
            }

            val direction = flags and 0x00000070
            if (direction == 0x00000010) {
                // Stops when there is no earlier page and no previous chapter. Otherwise it stops
                // if the callback blocks the turn; because of short-circuiting, tryFlipPrevious
                // only runs when an earlier page or chapter exists.
                if (!currentChapter!!.hasPreviousPage() && previousChapter == null || tryFlipPrevious()) {
                    return true
                }

                // Backward offset follows the drag but never goes below -edgeOffset.
                offsetX = max(dragX, -animatorRender.edgeOffset()).toFloat()
                offsetY = max(dragY, -animatorRender.edgeOffset()).toFloat()
            }

            if (direction == 0x00000020) {
                if (!currentChapter!!.hasNextPage() && nextChapter == null || tryFlipNext()) {
                    return true
                }

                // Forward offset is the page edge moving in from the right, capped at width. With
                // width 1080, dragX -300 gives 780, and dragX +40 gives 1080.
                offsetX = min(dragX + width, width).toFloat()
                offsetY = min(dragY + height, height).toFloat()
            }

            // Marks the dragging state so onDraw composes both bitmaps at the new offset.
            setFlag(0x00000400, 0x00000700)
            postInvalidate()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            val ch = currentChapter ?: return
            // Converts the touch point to content coordinates: left padding off x; twice the top
            // padding, the title height and the top inset off y. onSingleTapUp uses the same
            // conversion.
            val x = e.x - layout!!.config.paddingLeft()
            val y = e.y - layout!!.config.paddingTop() * 2 -
                    layout!!.paints.titleHeight() -
                    layout!!.config.topInset()
            val page = ch.pages[ch.position]
            var line: TextLine?

            if (page is Page.TextPage) {
                // 按行顶部位置二分查找所点击的行
                var end = page.lines.size
                var start = 0
                while (end - start > 1) {
                    val mid = (end + start) / 2
                    if (page.lines[mid].height > y) {
                        end = mid
                        continue
                    }
                    start = mid
                }
                line = page.lines[start]
                val top = line.height
                // The hit box spans the line's own width for a paragraph's last line and the full
                // line width otherwise, with height mLineHeight. A point outside it selects
                // nothing.
                val right = if (line.endOfParagraph) line.width.toFloat() else ch.mLineWidth.toFloat()
                if (!RectF(0f, top.toFloat(), right, (ch.mLineHeight + top).toFloat()).contains(x, y)) {
                    line = null
                }
            } else {
                line = null
            }

            if (line != null) {
                // The selection is stored as a paragraph index, not a character offset.
                ch.selectionStart = line.indexOfParagraph
            }

            // Reports whenever a selection is set on the chapter, passing the screen point and
            // selectionStart + 1 as the last argument.
            if (ch.selectionStart >= 0) {
                val listener = readerEventListener
                val text = currentChapter!!.selectedText
                listener!!.onTextSelected(
                    text,
                    e.x,
                    e.y,
                    currentChapter!!.selectionStart + 1
                )
                refresh()
            }
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Tap handling runs in priority order, and each match consumes the tap. The order is:
            // clear the selection, the chapter-end drawable, the unlock buttons, the comment
            // markers, the centre menu area, then the page-turn zones.
            val selected = currentChapter
            if (selected != null && selected.hasSelection()) {
                currentChapter!!.selectionStart = -1
                refresh()
                return true
            }

            val ending = currentChapter
            if (ending != null) {
                val x = e.x.toInt()
                val y = e.y.toInt()
                val drawable = ending.endDrawable
                // The end drawable only counts on the chapter's last page.
                val chapterEnd = drawable != null &&
                        ending.position == ending.pages.size - 1 && drawable.bounds.contains(x, y)
                if (chapterEnd) {
                    // 章节结尾
                    val listener = chapterEndDrawableClickListener
                    if (listener != null) {
                        listener.onChapterEndClick()
                    }
                    return true
                }
            }

            // 收费章节
            val locked = currentChapter
            // Unlock buttons are checked only for a locked chapter with both unlock info and a
            // listener present.
            if (locked != null && locked.isNeedUnlock) {
                val info = unlockInfo
                val listener = unlockChapterListener
                if (info != null && listener != null) {
                    val x = e.x.toInt()
                    val y = e.y.toInt()

                    // 取整后的区域是否包含点击位置
                    fun isHit(select: (ChapterUnlockDrawable) -> RectF): Boolean {
                        val drawable = info.unlockDrawable ?: return false
                        val rect = Rect()
                        select(drawable).roundOut(rect)
                        return rect.contains(x, y)
                    }

                    // The auto-unlock checkbox is toggled locally and redrawn; no listener is told
                    // until a subscribe tap passes its state.
                    if (isHit { it.autoUnlockRect }) {
                        val drawable = info.unlockDrawable
                        if (drawable != null) {
                            drawable.autoUnlock = !drawable.autoUnlock
                        }
                        refresh()
                        return true
                    }

                    if (isHit { it.getCoinsRect }) {
                        listener.onRecharge()
                        return true
                    }

                    // Chapter and whole-book rectangles both subscribe. They pass the chapterId as
                    // the bookId argument, along with the current auto-unlock state.
                    if (isHit { it.chapterRect } || isHit { it.unlockBookRect }) {
                        listener.onSubscribe(
                            info.chapterId,
                            info.unlockDrawable?.autoUnlock == true
                        )
                        return true
                    }

                    if (isHit { it.rewardsRect }) {
                        listener.onWatchAd(info.chapterId)
                        return true
                    }

                    if (isHit { it.vipRect }) {
                        listener.onDismiss()
                        return true
                    }

                    if (isHit { it.signInRect }) {
                        listener.onRegister(info.chapterId)
                        return true
                    }

                    if (isHit { it.bulkRect }) {
                        listener.onExtraAction()
                        return true
                    }
                }
            }

            // 注释
            val noted = currentChapter
            if (noted != null) {
                val x = e.x - layout!!.config.paddingLeft()
                val y = e.y - layout!!.config.paddingTop() * 2 -
                        layout!!.paints.titleHeight() -
                        layout!!.config.topInset()
                var touching = false
                // Comment markers are hit-tested only when notes are shown on a text page. Only a
                // paragraph's last line carries a rectangle, keyed in commentRects by paragraph
                // index.
                if (noted.isShowNotes) {
                    val page = noted.pages[noted.position]
                    if (page is Page.TextPage) {
                        val notePageLineIndex = noted.getClickLineIndex(page, y)
                        if (notePageLineIndex >= 0) {
                            val line = page.lines[notePageLineIndex]
                            if (line.endOfParagraph) {
                                val rect = noted.commentRects[line.indexOfParagraph]
                                if (rect != null && RectF(rect).contains(x, y)) {
                                    // selectionEnd records the paragraph whose marker was tapped;
                                    // the listener receives it plus one.
                                    noted.selectionEnd = line.indexOfParagraph
                                    touching = true
                                }
                            }
                        }
                    }
                }

                if (touching) {
                    val ch = currentChapter!!
                    val index = ch.selectionEnd + 1
                    val listener = readerEventListener
                    val sb = StringBuilder()
                    for (line in (ch.pages[ch.position] as Page.TextPage).lines) {
                        if (line.indexOfParagraph == ch.selectionEnd) {
                            var length = 0
                            for (word in line.words) {
                                length += word.length
                            }
                            sb.append(ch.text, line.offsetInText, line.offsetInText + length)
                        }
                    }
                    listener!!.onBookmarkToggled(ch.id, index)
                    refresh()
                    return true
                }
            }

            if (pageRect.contains(e.x.toInt(), e.y.toInt())) {
                val listener = menuAreaClickListener
                if (listener != null) {
                    // The listener must be a FunctionPredicateAdapter whose owner is a
                    // ReaderFragment, or these casts throw.
                    val fragment = (listener as FunctionPredicateAdapter).owner as ReaderFragment
                    fragment.onMenuAreaClick()
                }

                return true
            }

            if (currentChapter == null) {
                return true
            }

            // 向下翻页
            if (e.x >= width * 3 / 4f || (e.x >= width / 4f && e.y >= height * 3 / 4f)) {
                // 若当前正处于动画中，点击操作无效
                if (flags and 0x00000700 != 0x00000100) {
                    if (tryFlipNext()) {
                        return true
                    }
                    // The target page is drawn into nextPageBitmap before the scroller starts, so
                    // the first animated frame already has it.
                    toggleBookmarkNext()
                    flipToNextPage()
                    return true
                }
            }

            // 向上翻页
            val quarter = width / 4f
            // Backward zone is the left quarter, or the top quarter for x ≤ 810 on a 1080-wide
            // view. Taps in neither zone fall through and are still consumed.
            if (e.x <= quarter || e.x <= width * 3 / 4f && e.y < height / 4f) {
                // 若当前正处于动画中，点击操作无效
                if (flags and 0x00000700 != 0x00000100) {
                    if (tryFlipPrevious()) {
                        return true
                    }
                    toggleBookmarkPrevious()
                    flipToPreviousPage()
                }
            }
            return true
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            if (currentChapter == null) {
                return true
            }
            // 滚动
            if (flags and 0x00000700 == 0x00000100) {
                return true
            }
            // The drag is again measured from the down event, as in onScroll.
            dragX = (e2.x - e1.x).toInt()
            dragY = (e2.y - e1.y).toInt()
            if (flags and 0x00000070 == 0x00000020) {
                if (tryFlipNext()) {
                    return true
                }
                // A forward flip completes when the edge has passed the middle, or when the
                // leftward speed exceeds the minimum. For width 1080, offsetX 500 flips; 700 at
                // low speed does not. ScrollRender uses two thirds of the height instead.
                var flip =
                    offsetX < width / 2.0f || -velocityX > minFlingVelocity
                var eInk = offsetX < width

                if (animatorRender is ScrollRender) {
                    flip =
                        offsetY < height / 3.0f * 2 || -velocityY > minFlingVelocity
                    eInk = offsetY < height
                }
                if (flip) {
                    flipToNextPage()
                } else if (eInk) {
                    // Cancel: the page animates from width + dragX back to width over 400 ms. The
                    // direction is set to undecided, so computeScroll only resets the state
                    // instead of committing.
                    if (flags and 0x00000700 == 0x00000400) {
                        setFlag(0x00000100, 0x00000700)
                        setFlag(0x00000040, 0x00000070)
                        scroller.startScroll(
                            width + dragX,
                            height + dragY,
                            -dragX, -dragY, 400
                        )
                        postInvalidate()
                    }
                }
            } else {
                if (tryFlipPrevious()) {
                    return true
                }
                // A backward flip completes past the middle or on rightward speed above the
                // minimum; ScrollRender uses a third of the height.
                var flip = offsetX > width / 2.0f || velocityX > minFlingVelocity
                var eInk = offsetX > -animatorRender.edgeOffset()

                val render = animatorRender
                if (render is ScrollRender) {
                    flip =
                        offsetY > height / 3.0f || velocityY > minFlingVelocity
                    eInk = offsetY > -render.edgeOffset()
                }
                if (flip) {
                    flipToPreviousPage()
                } else if (eInk) {
                    if (flags and 0x00000700 == 0x00000400) {
                        setFlag(0x00000100, 0x00000700)
                        setFlag(0x00000040, 0x00000070)
                        // Cancel scrolls from dragX back to -edgeOffset (and likewise on y), again
                        // with no commit.
                        scroller.startScroll(
                            dragX,
                            dragY,
                            -dragX - animatorRender.edgeOffset(), -dragY - animatorRender.edgeOffset(), 400
                        )
                        postInvalidate()
                    }
                }
            }
            return true
        }
    }

    fun flipToNextPage() {
        // At the last page with no next chapter, the callback is told and nothing animates.
        if (!currentChapter!!.hasNextPage() && nextChapter == null) {
            callback!!.onNoNextChapter()
            return
        }
        setFlag(0x00000100, 0x00000700)
        setFlag(0x00000020, 0x00000070)
        // Animates from width + dragX to -edgeOffset. From a tap (dragX 0) at width 1080, it moves
        // by -1080 - edgeOffset over 400 ms.
        scroller.startScroll(
            width + dragX,
            height + dragY,
            -(width + dragX) - animatorRender.edgeOffset(),
            -(height + dragY) - animatorRender.edgeOffset(), 400
        )
        postInvalidate()
    }

    fun flipToPreviousPage() {
        // At the first page with no previous chapter, the callback is told and nothing animates.
        if (!currentChapter!!.hasPreviousPage() && previousChapter == null) {
            callback!!.onNoPreviousChapter()
            return
        }
        setFlag(0x00000100, 0x00000700)
        setFlag(0x00000010, 0x00000070)
        // Animates from dragX to width. With dragX 200 and width 1080, it moves by 880 and ends at
        // 1080.
        scroller.startScroll(
            dragX, dragY, width - dragX, height - dragY, 400
        )
        postInvalidate()
    }

    fun toggleBookmarkNext() {
        // Draws the page that a forward turn reveals into nextPageBitmap. Inside the chapter this
        // is the next page, drawn only when it is a text page. At the chapter's end, the next
        // chapter is moved to its first page and drawn.
        if (currentChapter!!.hasNextPage()) {
            val ch = currentChapter!!
            val bookmark = bookmarkDrawable
            val bg = commentBg!!
            val pageBg = pageBackground!!
            val bitmap = nextPageBitmap!!
            val textLayout = layout!!
            if (ch.pages[ch.position + 1] is Page.TextPage) {
                ch.drawPage(bookmark, bg, pageBg, bitmap, ch.position + 1, textLayout)
            }
        } else {
            val next = nextChapter
            if (next != null) {
                next.findPageIndex(0L)
                nextChapter!!.draw(
                    bookmarkDrawable,
                    commentBg!!,
                    pageBackground!!,
                    nextPageBitmap!!,
                    layout!!
                )
            }
        }
    }

    override fun computeScroll() {
        // The framework calls this during drawing. While animating, each call copies the scroller
        // position and invalidates until the scroller finishes.
        if (flags and 0x00000700 == 0x00000100) {
            // 动画中
            if (scroller.computeScrollOffset()) {
                offsetX = scroller.currX.toFloat()
                offsetY = scroller.currY.toFloat()
                invalidate()
            } else {
                // A finished animation commits according to direction. An undecided direction, as
                // after a cancelled fling, only resets the state below.
                val direction = flags and 0x00000070
                if (direction == 0x00000020) {
                    if (currentChapter!!.hasNextPage()) {
                        val ch = currentChapter!!
                        // Moving the index and swapping the bitmaps makes the pre-drawn page the
                        // shown one without redrawing it.
                        ch.position++
                        ch.updatePosition()
                        val t = pageBitmap
                        pageBitmap = nextPageBitmap
                        nextPageBitmap = t

                        val listener = readerEventListener
                        if (listener != null) {
                            val current = currentChapter!!
                            val position = current.position
                            val pageCount = current.pageCount
                            val id = current.id
                            current.pageOffset
                            listener.onPageChanged(position, pageCount, id)
                        }
                    } else {
                        val next = nextChapter
                        if (next != null) {
                            // Chapters rotate forward: the old current becomes previous and the
                            // next slot is emptied, so the caller must load a new next chapter.
                            previousChapter = currentChapter
                            currentChapter = next
                            nextChapter = null
                            val t = pageBitmap
                            pageBitmap = nextPageBitmap
                            nextPageBitmap = t

                            val listener = readerEventListener
                            if (listener != null) {
                                val pageCount = next.pageCount
                                val current = currentChapter!!
                                val id = current.id
                                current.pageOffset
                                listener.onPageChanged(0, pageCount, id)
                                readerEventListener!!.onChapterChanged(currentChapter!!.id, true)
                            }

                            val cb = callback
                            // onChapterEntered is skipped when the entered chapter still needs
                            // unlocking.
                            if (cb != null && !currentChapter!!.isNeedUnlock) {
                                cb.onChapterEntered()
                            }
                        }
                    }

                    val previous = previousChapter
                    // A locked chapter left behind is dropped, so it cannot be flipped back into.
                    if (previous != null && previous.isNeedUnlock) {
                        previousChapter = null
                    }
                } else if (direction == 0x00000010) {
                    if (currentChapter!!.hasPreviousPage()) {
                        val ch = currentChapter!!
                        ch.position--
                        ch.updatePosition()

                        val t = pageBitmap
                        pageBitmap = nextPageBitmap
                        nextPageBitmap = t

                        val listener = readerEventListener
                        if (listener != null) {
                            val current = currentChapter!!
                            val position = current.position
                            val pageCount = current.pageCount
                            val id = current.id
                            current.pageOffset
                            listener.onPageChanged(position, pageCount, id)
                        }
                    } else {
                        val previous = previousChapter
                        if (previous != null) {
                            // Chapters rotate backward: the old current becomes next and the
                            // previous slot is emptied.
                            nextChapter = currentChapter
                            currentChapter = previous
                            previousChapter = null

                            val t = pageBitmap
                            pageBitmap = nextPageBitmap
                            nextPageBitmap = t

                            val listener = readerEventListener
                            if (listener != null) {
                                val position = previous.position
                                val pageCount = previous.pageCount
                                val current = currentChapter!!
                                val id = current.id
                                current.pageOffset
                                listener.onPageChanged(position, pageCount, id)
                                readerEventListener!!.onChapterChanged(currentChapter!!.id, false)
                            }
                        }
                    }

                    val next = nextChapter
                    if (next != null && next.isNeedUnlock) {
                        nextChapter = null
                    }
                }
                // Returns to idle and undecided with zero offset, so onDraw shows only pageBitmap.
                setFlag(0x00000200, 0x00000700)
                setFlag(0x00000040, 0x00000070)
                offsetX = 0f
                offsetY = 0f
                invalidate()
            }
        }
    }

    fun toggleBookmarkPrevious() {
        // Draws the page that a backward turn reveals into nextPageBitmap. An EmptyPage hands the
        // bitmap to the chapter's bitmap listener instead of drawing text. At the chapter start,
        // the previous chapter is moved to its last page and drawn.
        if (currentChapter!!.hasPreviousPage()) {
            val ch = currentChapter!!
            val bookmark = bookmarkDrawable
            val bg = commentBg!!
            val pageBg = pageBackground!!
            val bitmap = nextPageBitmap!!
            val textLayout = layout!!
            val page = ch.pages[ch.position - 1]
            if (page is Page.TextPage) {
                ch.drawPage(bookmark, bg, pageBg, bitmap, ch.position - 1, textLayout)
            } else if (page is Page.EmptyPage) {
                ch.mBitmapListener?.onPageBitmap(bitmap)
            }
        } else {
            val previous = previousChapter
            if (previous != null) {
                previous.moveToPage(previous.pageCount - 1)
                previousChapter!!.draw(
                    bookmarkDrawable,
                    commentBg!!,
                    pageBackground!!,
                    nextPageBitmap!!,
                    layout!!
                )
            }
        }
    }

    fun drawBookmark() {
        // Redraws the current chapter's page into pageBitmap, only once the chapter is ready. It
        // needs commentBg and pageBackground, which refreshLayout sets when restyling.
        val ch = currentChapter
        if (ch != null && ch.isReady) {
            ch.draw(
                bookmarkDrawable,
                commentBg!!,
                pageBackground!!,
                pageBitmap!!,
                layout!!,
            )
        }
    }

    fun tryFlipNext(): Boolean {
        // Returns true when the turn is blocked. That happens only on the chapter's last page and
        // only when the callback intercepts; turns within a chapter never block.
        val result = callback!!.interceptNext() && !currentChapter!!.hasNextPage()
        if (result) {
            readerEventListener?.onNextBlocked()
        }
        return result
    }

    fun getCurrentPosition(): Long {
        // Character position in the current chapter, or 0 when none is loaded.
        val ch = currentChapter ?: return 0L
        return ch.charIndex
    }

    fun tryFlipPrevious(): Boolean {
        // Same rule as tryFlipNext, applied to the chapter's first page.
        val result = callback!!.interceptPrevious() && !currentChapter!!.hasPreviousPage()
        if (result) {
            readerEventListener?.onPreviousBlocked()
        }
        return result
    }

    fun refresh() {
        drawBookmark()
        postInvalidate()
    }

    /**
     * layoutStyle reloads the theme background at the content size, picks the day or night comment
     * background and repositions the bookmark. layout repaginates all loaded chapters and empties
     * the cache, and content re-splits their words first. A redraw always follows.
     */
    override fun refreshLayout(layoutStyle: Boolean, layout: Boolean, content: Boolean) {
        if (layoutStyle) {
            val config = this.layout!!.config
            val drawable = config.theme.getDrawable(context, false)
            pageBackground = drawable
            val textLayout = this.layout!!
            drawable.setBounds(0, 0, textLayout.contentWidth.toInt(), textLayout.contentHeight.toInt())

            if (this.layout!!.config.isNightMode) {
                commentBg = commentBgNight
            } else {
                commentBg = commentBgDay
            }

            setupBookmarkDrawable(this.layout!!)
        }

        if (layout || content) {
            pageCache.evictAll()
            val current = currentChapter
            if (current != null) {
                if (content) {
                    current.splitWords(this.layout!!)
                }
                currentChapter!!.clearCommentRects()
                currentChapter!!.layoutPages(this.layout!!)
            }
            val next = nextChapter
            if (next != null) {
                if (content) {
                    next.splitWords(this.layout!!)
                }
                nextChapter!!.clearCommentRects()
                nextChapter!!.layoutPages(this.layout!!)
            }
            val previous = previousChapter
            if (previous != null) {
                if (content) {
                    previous.splitWords(this.layout!!)
                }
                previousChapter!!.clearCommentRects()
                previousChapter!!.layoutPages(this.layout!!)
            }
            // Repaginated chapters get the current battery level re-applied to their bookmark
            // icons.
            setBattery(battery)
        }

        drawBookmark()
        postInvalidate()
    }

    fun setChapter(
        item: ChapterItem,
        unlockInfo: DiscountItem?,
        position: Long,
    ) {
        // Replaces the current chapter and clears both neighbours, so a chapter-boundary flip
        // needs new neighbours supplied afterwards.
        currentChapter = item
        this.unlockInfo = unlockInfo
        item.updateBookmarkIcon(battery.toInt(), layout!!)

        val info = this.unlockInfo
        if (info != null) {
            info.updateBattery(battery.toInt(), layout!!)
        }

        // A chapter without a title page gets a bitmap listener, and a locked one gets a host;
        // both are built from this view.
        if (item.mNoTitlePage) {
            currentChapter!!.mBitmapListener = b0_2(this, 14)
        }
        if (item.isNeedUnlock) {
            currentChapter!!.mHost = a0_2(this, 16)
        }

        // A negative position opens the first page; otherwise the page containing that character
        // position is found.
        if (position < 0L) {
            currentChapter!!.moveToPage(0)
        } else {
            currentChapter!!.findPageIndex(position)
        }

        previousChapter = null
        nextChapter = null
        refresh()

        val listener = readerEventListener
        if (listener != null) {
            val current = currentChapter!!
            val pagePosition = current.position
            val pageCount = current.pageCount
            val id = current.id
            current.pageOffset
            listener.onPageChanged(pagePosition, pageCount, id)
        }
    }

    /**
     * Stores the level and passes it truncated to Int to every loaded chapter and the unlock info
     * (87.9 becomes 87). It does not redraw by itself.
     */
    fun setBattery(battery: Float) {
        this.battery = battery
        currentChapter?.updateBookmarkIcon(battery.toInt(), layout!!)
        nextChapter?.updateBookmarkIcon(battery.toInt(), layout!!)
        previousChapter?.updateBookmarkIcon(battery.toInt(), layout!!)
        unlockInfo?.updateBattery(battery.toInt(), layout!!)
    }

    /**
     * Redraws only when the current chapter has no title page and is at its first page, where the
     * cover is shown.
     */
    fun setCoverBitmap(bitmap: Bitmap?) {
        coverBitmap = bitmap
        val ch = currentChapter
        if (ch != null && ch.mNoTitlePage && !ch.hasPreviousPage()) {
            refresh()
        }
    }

    fun setCoverItem(book: Book) {
        coverItem = CoverItem(book, context)
        // Posted with zero delay, so the follow-up runs on a later pass of the main loop rather
        // than inside this call.
        postDelayed(d_2(this, 6), 0L)
    }

    fun setShowAd(showAd: Boolean) {
        // Repaginates only when the value changes, keeping the current style.
        if (this.showAd != showAd) {
            this.showAd = showAd
            refreshLayout(false, true, false)
        }
    }

    fun setupBookmarkDrawable(layout: TextLayout) {
        // The icon is 21x26 dp, right-aligned inside the right padding, with its top 4 dp above
        // topInset + paddingTop. At 3x density and content width 1080 with padding 48, left = 1080
        // - 48 - 63 = 969.
        val width = DensityUtils.dp2px(21f).toInt()
        val height = DensityUtils.dp2px(26f).toInt()
        val left = (layout.contentWidth - layout.config.paddingRight() - width).toInt()
        val paddingTop = layout.config.paddingTop()
        val top = (layout.config.topInset() + paddingTop - DensityUtils.dp2px(4f)).toInt()

        bookmarkDrawable.setBounds(left, top, width + left, height + top)
    }

    fun getCurrentChapter(): ChapterItem? = currentChapter

    fun getNextChapter(): ChapterItem? = nextChapter

    fun getPreviousChapter(): ChapterItem? = previousChapter

    // 0x700 位：0x100 动画中，0x200 静止，0x400 拖动中；0x70 位：0x10 上一页，0x20 下一页，0x40 未定
    fun setFlag(value: Int, mask: Int) {
        // Replaces only the masked bits. For example, flags 0x240 with setFlag(0x100, 0x700) gives
        // 0x100 | 0x040 = 0x140.
        flags = (value and mask) or (flags and mask.inv())
    }

    override fun onCreateContextMenu(menu: ContextMenu) {
        super.onCreateContextMenu(menu)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // All touch input goes through the gesture detector, whose listener consumes every event
        // it handles.
        return gestureDetector.onTouchEvent(event)
    }

    fun setCallback(callback: ReaderCallback?) {
        this.callback = callback
    }

    fun setOnChapterEndDrawableClickListener(listener: ChapterEndDrawableClickListener?) {
        chapterEndDrawableClickListener = listener
    }

    fun setOnMenuAreaClick(listener: MenuAreaClickListener?) {
        menuAreaClickListener = listener
    }

    fun setOnUnlockChapterClickListener(listener: UnlockChapterListener?) {
        unlockChapterListener = listener
    }

    fun setReaderEventListener(listener: ReaderEventListener?) {
        readerEventListener = listener
    }

    companion object {
        const val ZERO = 0
    }

    init {
        // Sets up the gesture detector with long press enabled for text selection, a decelerating
        // scroller for flips, and the idle, undecided starting state.
        gestureDetector =
            GestureHandler(getContext(), GestureListener())
        scroller = OverScroller(getContext(),
            DecelerateInterpolator(1.25f)
        )
        minFlingVelocity = ViewConfiguration.get(getContext()).scaledMinimumFlingVelocity

        setFlag(0x00000200, 0x00000700)
        setFlag(0x00000040, 0x00000070)

        pageRect = Rect()
        gestureDetector.detector.setIsLongpressEnabled(true)
        animatorRender = PageRender()

        commentBgDay = CommentDrawable(
            resources.getDrawable(R.drawable.ic_reader_comment_bg, null),
            Color.WHITE
        )
        // The night comment background uses a fixed grey tint, while the day one uses white.
        commentBgNight = CommentDrawable(
            resources.getDrawable(R.drawable.ic_reader_comment_bg_night, null),
            Color.parseColor("#FF94938F")
        )
        bookmarkDrawable = BookmarkDrawable(
            resources.getDrawable(R.drawable.ic_reader_menu_remove_bookmark, null)
        )
    }

}
