/*
 * Starts the app, opens book 101 by route and taps its "small town" tag to reach
 * TagBookListActivity. names reads book names from the laid-out rows of recycler_view. It returns
 * an empty list when that list is not on screen, so the polls can run safely before the tag screen
 * appears.
 */
package app.framework.common.ui.home.tag

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.novanovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner
import start.until

/**
 * Books by tag, from the app's start: a tag on a book's page lists the catalogue's books
 * that carry it, and only those.
 */
@RunWith(StartRunner::class)
class TagJobsTest {
    private fun names(s: Screen): List<String> {
        val list = s.find("recycler_view") as? RecyclerView ?: return emptyList()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.search_item_book_name)?.text?.toString() }
    }

    @Test
    fun aTagOnABookPageListsTheBooksWithThatTag() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.step("route:/novel/detail/101")
            s.until("the book's tags") { s.find("small town") != null }
            s.step("tap:small town")
            s.until("the tag's books") { s.top is TagBookListActivity && names(s).isNotEmpty() }
            // Sorted before comparing, so only the set of books is checked and not their order.
            assertEquals(s.text(), listOf("Quiet Harbor", "The Lantern Keeper's Daughter"), names(s).sorted())
        }
    }

    /** After a reset, the filter button opens the filter panel again. */
    @Test
    fun theFilterPanelOpensAgainAfterAReset() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.step("route:/novel/detail/101")
            s.until("the book's tags") { s.find("small town") != null }
            s.step("tap:small town")
            s.until("the tag's books") { s.top is TagBookListActivity && names(s).isNotEmpty() }
            s.step("tap:search_filter")
            s.step("tap:filter_reset")
            // The second tap on search_filter comes after a reset; isShown on filter_reset
            // confirms the panel is visible again.
            s.step("tap:search_filter")
            assertTrue(s.text(), s.find("filter_reset")?.isShown == true)
        }
    }
}
