/*
 * Opens the Ranking tab from the app's start, reads book titles off the rows of
 * ranking_fragment_list, then follows a ranked book and a ranking route. The titles, book id 105
 * and ranking 304 are checked as data the backend serves; the test does not derive them.
 */
package app.framework.common.ui.ranking

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.ranking.more.RankingMoreActivity
import com.novanovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner
import start.until

/**
 * The Ranking tab ranks the books by the chosen ranking (New: newest first) and a ranked book
 * opens its detail; a ranking link opens the ranking it names (Top rated, Science Fiction).
 */
@RunWith(StartRunner::class)
class RankingJobsTest {
    /**
     * Reads only the rows attached as children, so the result is the part of the list laid out, in
     * display order; a row with no title view is skipped.
     */
    private fun titles(s: Screen): List<String> {
        val list = s.find("ranking_fragment_list") as RecyclerView
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.ranking_item_book_title)?.text?.toString() }
    }

    @Test
    fun aRankingListsItsBooksInOrderAndALinkOpensTheNamedRanking() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the channel tabs") { s.find("Ranking") != null }
            s.step("tap:Ranking")
            s.until("the first ranking") { s.find("New") != null && titles(s).isNotEmpty() }
            s.step("tap:New")
            // Waits for the first title to change, since the list can still show the previous
            // ranking just after the tap.
            s.until("the New ranking") { titles(s).firstOrNull() == "Starfall Station" }
            assertEquals(s.text(), "Starfall Station", titles(s).first())
            // The title view itself is not clickable, so this climbs to the first clickable
            // ancestor, the row that opens the detail.
            var item = s.find("ranking_item_book_title")!!
            while (!item.isClickable) item = item.parent as View
            item.performClick()
            s.settle()
            assertEquals(s.text(), "105", (s.top as BookDetailActivity).bookId)
            // sourcePage records the screen the detail was opened from.
            assertEquals("ranking", (s.top as BookDetailActivity).sourcePage)
            s.step("back")

            // The route opens RankingMoreActivity on ranking 304; its selector label must name
            // that ranking.
            s.step("route:/ranking/304")
            assertTrue(s.text(), s.top is RankingMoreActivity)
            s.until("the Science Fiction ranking") { titles(s) == listOf("Starfall Station", "Echoes Beneath Verena") }
            assertEquals(s.text(), "Science Fiction", (s.find("ranking_right_select") as TextView).text.toString())
            assertEquals(s.text(), listOf("Starfall Station", "Echoes Beneath Verena"), titles(s))
        }
    }
}
