package app.framework.common.ui.reader

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.signInWithNewEmail
import app.framework.common.ui.reader.end.EndActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import start.Screen
import start.StartRunner
import start.until

/**
 * The reading jobs as a user does them, from the app's start through its own route
 * (/novel/read/{book}/{chapter}), against the backend replacement (stubs/backend/catalog.json:
 * chapter ids are book id * 100 + number; book 101 sells chapters 4 and 5 for 10 coins each,
 * book 103 is free).
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderJobsTest {

    private fun Screen.reader(): ReaderFragment =
        (top as? ReaderActivity ?: error("the reader is not on top:\n${text()}"))
            .supportFragmentManager.findFragmentByTag("ReaderFragment") as ReaderFragment

    private fun ReaderFragment.page() = mBinding.readerPageView.currentChapter

    /** Agrees to the privacy terms, then opens the route and waits for chapter [chapterId] on the page. */
    private fun Screen.openReader(route: String, chapterId: Int): ReaderFragment {
        step("tap:agree_button")
        step("route:$route")
        until("chapter $chapterId on the page") { reader().page()?.mChapterPosition == chapterId }
        return reader()
    }

    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A tap in the middle of the page opens the reader's menus. */
    private fun Screen.openMenu(fragment: ReaderFragment) {
        val page = fragment.mBinding.readerPageView
        tap(page, page.width / 2f, page.height / 2f)
        settle(1000)
    }

    /** A tap on the unlock button of a locked chapter's page. */
    private fun tapUnlock(reader: ReaderFragment) {
        val page = reader.mBinding.readerPageView
        val button = page.unlockInfo!!.unlockDrawable!!.chapterRect
        assertFalse("the unlock button is not drawn", button.isEmpty)
        tap(page, button.centerX(), button.centerY())
    }

    /**
     * The backend's store (its Store.Data). The backend runs in the runner's class loader, outside
     * Robolectric's, so it is reached by reflection.
     */
    private fun <T> backend(use: (data: Any) -> T): T {
        val runner = ClassLoader.getSystemClassLoader().loadClass("start.StartRunner")
        val store = field(runner.getDeclaredField("backend").apply { isAccessible = true }.get(null), "store")
        return synchronized(store) { use(field(store, "d")) }
    }

    private fun field(owner: Any, name: String): Any =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    /** The backend's record of the account the app is signed in with. */
    private fun account(data: Any): Any {
        val userId = (field(data, "tokens") as Map<*, *>)[RepositoryProvider.store.token] ?: error("the app has no account in the backend")
        return (field(data, "users") as Map<*, *>)[userId.toString()]!!
    }

    /** Sets the coins (and no bonus) the account has in the backend. */
    private fun setCoins(coin: Int) = backend { data ->
        val user = account(data)
        user.javaClass.getField("coin").setInt(user, coin)
        user.javaClass.getField("premium").setInt(user, 0)
    }

    private fun coins(): Int = backend { data -> account(data).let { it.javaClass.getField("coin").getInt(it) } }

    /** The route opens the book at the chapter it names, and the page holds its text. */
    @Test
    fun theReadRouteShowsTheChapterText() {
        Screen.launch().use { s ->
            val reader = s.openReader("/novel/read/101/10101", 10101)
            val chapter = reader.page()!!
            assertEquals("Chapter 1: The Last Lantern", chapter.mTitle)
            assertFalse(chapter.mIsLocked)
            assertTrue(chapter.mContent, chapter.mContent.startsWith("Ada lit the lanterns of Vell every evening"))
            assertTrue("no pages laid out", chapter.mPages.isNotEmpty())
            assertTrue(chapter.mPlainText, chapter.mPlainText.startsWith("Ada lit the lanterns of Vell every evening"))
            assertEquals("The Lantern Keeper's Daughter", reader.mBinding.toolbar.title)
        }
    }

    /** A book opened without a chapter goes on where the reader left it. */
    @Test
    fun aBookOpensAgainAtTheChapterLeft() {
        Screen.launch().use { s ->
            s.openReader("/novel/read/103/10303", 10303)
            s.step("back")
            s.until("the reader to close") { s.top !is ReaderActivity }
            s.step("route:/novel/read/103")
            s.until("a chapter on the page") { s.reader().page() != null }
            assertEquals(10303, s.reader().page()!!.mChapterPosition)
        }
    }

    /** A tap in the top band between the side columns turns back; on the first page it says so. */
    @Test
    fun aTapAtTheTopMiddleTurnsBack() {
        Screen.launch().use { s ->
            val reader = s.openReader("/novel/read/103/10301", 10301)
            val page = reader.mBinding.readerPageView
            assertTrue("not portrait", page.width < page.height)
            tap(page, page.width / 2f, (page.width + page.height) / 8f)
            s.settle(1000)
            assertEquals(reader.getString(com.novanovel.app.R.string.message_reach_starting), ShadowToast.getTextOfLatestToast())
        }
    }

    /** Night mode from the menu re-themes the page and is kept for the next reader. */
    @Test
    fun nightModeIsAppliedAndKept() {
        Screen.launch().use { s ->
            val reader = s.openReader("/novel/read/103/10301", 10301)
            assertFalse(reader.mLayout.config.theme.isNight())
            s.openMenu(reader)
            s.step("tap:reader_setting_mode")
            assertTrue("the page is not in night mode", reader.mLayout.config.theme.isNight())
            s.step("back")
            s.until("the reader to close") { s.top !is ReaderActivity }
            s.step("route:/novel/read/103/10302")
            s.until("chapter 10302 on the page") { s.reader().page()?.mChapterPosition == 10302 }
            assertTrue("night mode was not kept", s.reader().mLayout.config.theme.isNight())
        }
    }

    /** Dragging the font-size bar on past its left edge sets the smallest size. */
    @Test
    fun draggingTheFontBarPastItsLeftEdgeKeepsTheSmallestSize() {
        Screen.launch().use { s ->
            val reader = s.openReader("/novel/read/103/10301", 10301)
            s.openMenu(reader)
            s.step("tap:reader_settings_display")
            val bar = reader.mBinding.readerSettingView.fontProgress
            val t = SystemClock.uptimeMillis()
            fun drag(action: Int, x: Float) = bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 1f, 0))
            drag(MotionEvent.ACTION_DOWN, bar.width - 1f)
            drag(MotionEvent.ACTION_MOVE, bar.width - 1f)
            drag(MotionEvent.ACTION_MOVE, -bar.width / 2f)
            drag(MotionEvent.ACTION_UP, -bar.width / 2f)
            assertEquals(1, bar.getProgress())
            assertEquals(app.statusbar.DensityUtils.spToPx(14).toInt(), reader.mLayout.config.primaryFontSize)
        }
    }

    /** A bookmark made from the menu is listed at its place in the chapter and can be removed. */
    @Test
    fun aBookmarkIsListedAtItsPlaceAndRemoved() {
        Screen.launch().use { s ->
            val reader = s.openReader("/novel/read/103/10302", 10302)
            val position = reader.mBinding.readerPageView.getCurrentPosition().toInt()
            s.openMenu(reader)
            s.step("tap:reader_menu_more_bookmark")
            s.until("the bookmark in the list") { reader.mBookmarkAdapter.data.isNotEmpty() }
            val mark = reader.mBookmarkAdapter.data.single()
            assertEquals(10302, mark.chapterId)
            assertEquals(position, mark.chapterPosition)
            assertEquals(1, mark.indexPosition)

            reader.showRemoveBookmarkDialog(0)
            s.settle(1000)
            s.step("tap:" + reader.getString(com.novanovel.app.R.string.reader_remove_mark_confirm))
            s.until("the bookmark to go") { reader.mBookmarkAdapter.data.isEmpty() }
        }
    }

    /** The unlock button buys a locked chapter with the account's coins and shows its text. */
    @Test
    fun aLockedChapterIsUnlockedWithCoins() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            setCoins(25)
            s.step("route:/novel/read/101/10105")
            s.until("chapter 10105 on the page") { s.reader().page()?.mChapterPosition == 10105 }
            val reader = s.reader()
            assertTrue("a paid chapter came unlocked", reader.page()!!.mIsLocked)

            tapUnlock(reader)
            s.until("the chapter text") { reader.page()?.mIsLocked == false }
            assertTrue(reader.page()!!.mContent.startsWith("The tide came in at midnight"))
            assertEquals(15, coins())
        }
    }

    /**
     * The purchase check is the backend's: a chapter whose price the account no longer has
     * stays locked after the unlock tap, and its page then offers a top-up.
     */
    @Test
    fun aChapterTheAccountCannotPayForStaysLocked() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            setCoins(25)
            s.step("route:/novel/read/102/10204")
            s.until("chapter 10204 on the page") { s.reader().page()?.mChapterPosition == 10204 }
            val reader = s.reader()
            setCoins(5)
            val asked = reader.page()
            tapUnlock(reader)
            s.until("the backend's answer") { reader.page() !== asked }
            assertTrue("the chapter opened without payment", reader.page()!!.mIsLocked)
            assertEquals(5, coins())

            val page = reader.mBinding.readerPageView
            page.refresh()
            val topUp = page.unlockInfo!!.unlockDrawable!!.getCoinsRect
            assertFalse("no top-up offered", topUp.isEmpty)
            tap(page, topUp.centerX(), topUp.centerY())
            s.settle(2000)
            assertEquals("PayActivity", s.top.javaClass.simpleName)
        }
    }

    /** A comment posted on the chapter from the reader is listed. */
    @Test
    fun aChapterCommentIsPostedAndListed() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.signInWithNewEmail()
            s.step("route:/novel/read/103/10301")
            s.until("chapter 10301 on the page") { s.reader().page()?.mChapterPosition == 10301 }
            s.openMenu(s.reader())
            s.step("tap:reader_setting_send_comments")
            // The hint row (inside input_group) is shown only until the sheet lays out again;
            // after that the input row itself is open.
            if (s.find("tv_input_click") != null) s.step("tap:tv_input_click")
            val text = "Loved the signs in the window " + System.nanoTime()
            s.step("type:real_input=$text")
            s.step("tap:comment_post")
            s.until("the posted comment in the list") { s.find(text) != null }
        }
    }

    /** A comment posted on a paragraph (from the selection tooltip) is counted on that paragraph of the page. */
    @Test
    fun aParagraphCommentIsCountedOnThePage() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.signInWithNewEmail()
            s.step("route:/novel/read/103/10302")
            s.until("chapter 10302 on the page") { s.reader().page()?.mChapterPosition == 10302 }
            val reader = s.reader()
            s.until("the chapter's paragraph counts") { reader.mViewModel.paragraphComments[10302] != null }
            val before = reader.mViewModel.paragraphComments[10302]!!["2"] ?: 0
            reader.showCommentDialog(2)
            s.settle(2000)
            // The hint row (inside input_group) is shown only until the sheet lays out again;
            // after that the input row itself is open.
            if (s.find("tv_input_click") != null) s.step("tap:tv_input_click")
            s.step("type:real_input=Those reviews in the ledger")
            s.step("tap:comment_post")
            s.until("one more comment counted on paragraph 2") { reader.page()?.mCommentCounts?.get(2) == before + 1 }
        }
    }

    /** Two of the user's paragraph comments deleted in a row are both taken off the count on the page. */
    @Test
    fun deletedParagraphCommentsLeaveTheCount() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.signInWithNewEmail()
            s.step("route:/novel/read/103/10303")
            s.until("chapter 10303 on the page") { s.reader().page()?.mChapterPosition == 10303 }
            val reader = s.reader()
            s.until("the chapter's paragraph counts") { reader.mViewModel.paragraphComments[10303] != null }
            val before = reader.mViewModel.paragraphComments[10303]!!["2"] ?: 0
            reader.showCommentDialog(2)
            s.settle(2000)
            for (n in 1..2) {
                if (s.find("tv_input_click") != null) s.step("tap:tv_input_click")
                s.step("type:real_input=Lanterns by the harbour, note $n")
                s.step("tap:comment_post")
                s.until("$n more counted") { reader.page()?.mCommentCounts?.get(2) == before + n }
            }
            val list = reader.childFragmentManager.findFragmentByTag("ParagraphCommentsLongListDialog")
                as app.framework.common.ui.reader.dialog.comment.CommentFloatFragment
            for (n in 1 downTo 0) {
                val own = list.adapter.data.indexOfFirst { (it as? app.comment.Comment)?.userId == RepositoryProvider.getUserId() }
                list.commentsViewModel.deleteComment(own, (list.adapter.data[own] as app.comment.Comment).commentId)
                s.until("$n left counted") { reader.page()?.mCommentCounts?.get(2) == before + n }
            }
        }
    }

    /** Reporting the chapter from More sends it and tells the reader the backend's answer. */
    @Test
    fun aChapterIsReported() {
        Screen.launch().use { s ->
            val reader = s.openReader("/novel/read/107/10701", 10701)
            s.openMenu(reader)
            s.step("tap:more")
            s.step("tap:reader_more_report")
            s.step("tap:book_report_type2")
            s.step("tap:book_report_button")
            s.until("the report's answer") { ShadowToast.getTextOfLatestToast() == "Thank you for the report" }
        }
    }

    /** The auto-unlock switch in More, tapped twice, leaves the setting as it was. */
    @Test
    fun theAutoUnlockSwitchTurnsBack() {
        Screen.launch().use { s ->
            val reader = s.openReader("/novel/read/103/10301", 10301)
            val before = reader.isDrawerOpen
            s.openMenu(reader)
            s.step("tap:more")
            s.step("tap:reader_auto_unlock")
            s.step("tap:reader_auto_unlock")
            assertEquals(before, reader.isDrawerOpen)
        }
    }

    /**
     * Near the end of the book, with the server's reward switch on (stored as the
     * ReaderRewardSwitchWorker stores it; this backend serves it off), back offers vouchers
     * instead of closing the reader.
     */
    @Test
    fun backNearTheEndOffersVouchersWhenTheSwitchIsOn() {
        Screen.launch().use { s ->
            val reader = s.openReader("/novel/read/103/10305", 10305)
            com.facebook.appevents.AppPreferences.mPreferences2.edit().putBoolean("reader_ads_switch", true).commit()
            s.step("back")
            assertTrue("the reader closed", s.top is ReaderActivity && !s.top.isFinishing)
            assertTrue("no vouchers offer:\n${s.text()}",
                reader.childFragmentManager.findFragmentByTag("ExitRecommendBookDialog") is app.framework.common.ui.reader.dialog.exit.ExitGetVouchersDialog)
        }
    }

    /** Paging on past the last page of the last chapter opens the book's end page with a next book to read. */
    @Test
    fun theEndOfTheBookOpensTheEndPage() {
        Screen.launch().use { s ->
            val reader = s.openReader("/novel/read/103/10305", 10305)
            val page = reader.mBinding.readerPageView
            repeat(10) {
                if (s.top is EndActivity) return@repeat
                tap(page, page.width - 10f, page.height / 2f)
                s.settle(1500)
            }
            assertTrue("no end page:\n${s.text()}", s.top is EndActivity)
            assertEquals(103, s.top.intent.getIntExtra("book_id", 0))
            s.until("a book recommended after this one") {
                // It is the page's last row, below the book's status and the gift row.
                (s.find("book_end_list") as? androidx.recyclerview.widget.RecyclerView)?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
                (s.find("recommend_book_name") as? android.widget.TextView)?.text?.isNotEmpty() == true
            }
        }
    }
}
