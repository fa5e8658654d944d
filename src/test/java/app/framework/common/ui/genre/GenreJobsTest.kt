/*
 * Drives the app from launch into the Genres tab through a Screen run by StartRunner, where each
 * step is a string command and until polls a condition until it holds. The test reads book names
 * from the genre list's laid-out rows, so it only sees the rows that are currently on screen.
 */
package app.framework.common.ui.genre

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.genre.more.GenreMoreActivity
import com.novanovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner
import start.until

/** The Genres tab lists the genres; a genre lists its books only, and a book opens its detail. */
@RunWith(StartRunner::class)
class GenreJobsTest {
    @Test
    fun aGenreListsItsBooksAndABookOpensItsDetail() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.step("tap:main_bottom_nav_genres")
            s.until("the genres") { s.find("Romance") != null }
            s.step("tap:Romance")
            assertTrue(s.text(), s.top is GenreMoreActivity)
            val list = s.find("genre_list_list") as RecyclerView
            // Re-reads the rows on every call so the polls see fresh ones, and skips any row
            // without a book-name view.
            val names = { (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.genre_item_book_name)?.text?.toString() } }
            s.until("the genre's books") { names().isNotEmpty() }
            // Compared as sets, so row order does not matter; s.text() is the failure message.
            assertEquals(s.text(), setOf("Quiet Harbor", "Letters to the Winter Garden"), names().toSet())

            s.step("tap:Letters to the Winter Garden")
            assertTrue(s.text(), s.top is BookDetailActivity)
            // bookId is compared as a string.
            assertEquals("106", (s.top as BookDetailActivity).bookId)
        }
    }
}
