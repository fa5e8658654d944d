/*
 * Each test starts the app, accepts the agreement and reaches a book page either by tapping a
 * Featured book or by routing to /novel/detail/<id>, then waits for book_detail_title before
 * acting. Views are found by id name or visible text through Screen, and the helpers read text
 * views, scroll the detail list and send raw touches to the star bar. Results are checked on
 * screen, in the backend's user record, in the backend's store.json file, and in the intent
 * Robolectric records for the share chooser.
 */
package app.framework.common.ui.bookdetail

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.index.BookIndexActivity
import app.framework.common.ui.reader.ReaderActivity
import com.novanovel.app.R
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.Screen
import start.StartRunner
import start.backendUser
import start.until

/**
 * A book's page from the app's start: it shows the book the catalogue holds; its table of
 * contents lists the chapters, the paid ones locked, and opens the reader at one; a rating
 * is kept by the backend and shown on the page; a report reaches the backend; sharing
 * hands the system chooser the book's share text from the backend.
 */
@RunWith(StartRunner::class)
class BookDetailJobsTest {
    /**
     * The cast fails if no view is found or the view is not a TextView.
     */
    private fun text(s: Screen, id: String) = (s.find(id) as TextView).text.toString()

    /**
     * Taps the agreement itself, so it must be the first step after launch.
     */
    private fun openBook(s: Screen, id: Int) {
        s.step("tap:agree_button")
        s.step("route:/novel/detail/$id")
        s.until("the book page") { s.find("book_detail_title") != null }
    }

    @Test
    fun aBookTappedOnTheFeaturedTabShowsItsPage() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the Featured books") { s.find("store_item_book_name") != null }
            // Name and intro are read before the tap so the book page can be compared with the
            // list row that opened it.
            val name = text(s, "store_item_book_name")
            val intro = text(s, "store_item_book_desc")
            s.step("tap:$name")
            assertTrue(s.text(), s.top is BookDetailActivity)
            s.until("the book page") { s.find("book_detail_title") != null }
            assertEquals(s.text(), name, text(s, "book_detail_title"))
            assertEquals(s.text(), intro, text(s, "book_detail_desc"))
            assertTrue(s.text(), text(s, "book_detail_latest_chapter").startsWith("Chapter 5: "))
        }
    }

    @Test
    fun theTableOfContentsListsTheChaptersAndOpensTheReaderAtOne() {
        Screen.launch().use { s ->
            openBook(s, 101)
            s.step("tap:Chapter 5: What the Tide Keeps")
            assertTrue(s.text(), s.top is BookIndexActivity)
            val list = s.find("index_list_list") as ListView
            // Waits for all five rows; the lock check below reads the laid-out child views.
            s.until("the chapters") { list.adapter.count == 5 }
            assertNotNull(s.text(), s.find("Chapter 2: Wicks and Whispers"))
            // Chapters past the three free ones are locked for this new reader.
            val locked = (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.item_vip_lock)!!.visibility == View.VISIBLE }
            assertEquals(s.text(), listOf(false, false, false, true, true), locked)

            // Position 1 is the second chapter, for which the reader must receive chapter id
            // 10102.
            list.performItemClick(list.getChildAt(1), 1, 1)
            s.settle()
            assertTrue(s.text(), s.top is ReaderActivity)
            assertEquals("10102", s.top.intent.getStringExtra("chapter_id"))
        }
    }

    /** Scrolls the book page down until the view [id] is on it. */
    private fun scrollTo(s: Screen, id: String) {
        // Scrolls half the list's height at a time, at most 20 times, and returns quietly if the
        // view never appears, leaving the later tap to fail; settling between scrolls lets new
        // rows bind before the next find.
        val list = s.find("book_detail_list") as RecyclerView
        for (i in 0 until 20) {
            if (s.find(id) != null) return
            list.scrollBy(0, list.height / 2)
            s.settle(200)
        }
    }

    /** Touches the [n]th of the five stars. */
    private fun touchStar(s: Screen, n: Int) {
        val stars = s.find("story_development_rating")!!
        // The centre of star n when the bar is split into five equal widths: for n = 4 on a
        // 500-pixel bar, x = 100 × 3.5 = 350; y = 1 is just inside the top edge.
        val x = stars.width / 5f * (n - 0.5f)
        val now = SystemClock.uptimeMillis()
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1f, 0))
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1f, 0))
    }

    @Test
    fun aRatingIsKeptByTheBackendAndShownOnThePage() {
        Screen.launch().use { s ->
            openBook(s, 103)
            scrollTo(s, "detail_comment_add_tv")
            s.step("tap:Rate")
            s.step("type:comment_edit_input=A gentle story, well told.")
            touchStar(s, 4)
            s.step("tap:comment_edit_submit")
            // The backend holds scores per book id, so scores.103 appears only once the submit has
            // reached it.
            s.until("the rating on the backend") { backendUser(RepositoryProvider.getUserId())?.optJSONObject("scores")?.optJSONObject("103") != null }
            val score = backendUser(RepositoryProvider.getUserId())?.optJSONObject("scores")?.optJSONObject("103")
            // The fourth star touched gives a story score of 4.
            assertEquals(s.text(), 4, score?.optInt("story"))
            s.until("the page's rating mark") { text(s, "detail_comment_add_tv") == "Rated" }
            assertEquals(s.text(), "Rated", text(s, "detail_comment_add_tv"))
        }
    }

    private fun reports(key: String): Int {
        // Reads the backend's store file, from the backend.data property or the default folder;
        // optInt gives 0 for a key with no reports yet.
        val file = File(System.getProperty("backend.data") ?: "target/start/backend-data", "store.json")
        return JSONObject(file.readText()).getJSONObject("chapterReports").optInt(key)
    }

    @Test
    fun aReportReachesTheBackend() {
        Screen.launch().use { s ->
            openBook(s, 104)
            // Counted before the report so the check is a rise of one, whatever earlier runs left
            // in the file.
            val before = reports("104:0")
            s.step("tap:Report")
            s.until("the report dialog") { s.find("Report infringement") != null }
            assertNotNull(s.text(), s.find("Report infringement"))
            s.step("tap:report_content")
            s.step("tap:book_report_type2")
            s.step("tap:book_report_button")
            s.until("the report on the backend") { reports("104:0") == before + 1 }
            assertEquals(before + 1, reports("104:0"))
            s.until("the report's answer") { ShadowToast.getTextOfLatestToast() == "Thank you for the report" }
            assertEquals("Thank you for the report", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun sharingHandsTheChooserTheBooksShareText() {
        Screen.launch().use { s ->
            openBook(s, 105)
            s.step("tap:Share")
            s.until("the share panel") { s.find("btn_others") != null }
            s.find("btn_others")!!.performClick()
            // Takes the next started intent Robolectric recorded for the application; the chooser
            // carries the share intent under EXTRA_INTENT.
            val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
            val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("Starfall Station", share.getStringExtra(Intent.EXTRA_SUBJECT))
            val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text, text.startsWith("Starfall Station\nStarfall Station sits at the edge of charted space."))
            // v1/share.info's image URL, which the text share puts in place of its link.
            assertTrue(text, text.endsWith("/img/cover/105.png"))
        }
    }
}
