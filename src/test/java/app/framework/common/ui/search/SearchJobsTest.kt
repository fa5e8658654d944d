/*
 * Drives the search screen from app start: hot words, keyword results, opening a result, the
 * search history, the status filter, the no-book footer, and filter choices after a keyword
 * change. Two private helpers are shared by every test. search types a keyword and fires the
 * keyboard's search action, and results reads the book names shown in the result list. Some tests
 * push values straight into view-model subjects to reach states that typing alone would not make.
 */
package app.framework.common.ui.search

import android.view.inputmethod.EditorInfo
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.search.result.SearchResultFragment
import com.novanovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner
import start.until

/**
 * Searching from the app's start: the search screen offers hot words; a keyword typed and
 * sent lists the catalogue's books that hold it, a result opens its book's detail page, and the
 * keyword is kept in the search history.
 */
@RunWith(StartRunner::class)
class SearchJobsTest {
    /**
     * Reads only the rows the RecyclerView has laid out (childCount), so rows scrolled off screen
     * are missed. mapNotNull skips rows without a book-name view.
     */
    private fun results(s: Screen): List<String> {
        val list = s.find("search_result_list") as RecyclerView
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.search_item_book_name)?.text?.toString() }
    }

    /**
     * Typing alone does not send the query. The IME_ACTION_SEARCH action is fired on the field
     * directly, then settle lets the request and its rendering finish.
     */
    private fun search(s: Screen, keyword: String) {
        s.step("type:search_view=$keyword")
        (s.find("search_view") as EditText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        s.settle()
    }

    @Test
    fun aKeywordListsTheMatchingBooksAndAResultOpensItsDetail() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the store home") { s.find("search_image")?.isShown == true }
            s.step("tap:search_image")
            assertTrue(s.text(), s.top is SearchActivity)
            // The hot words arrive after the screen opens, so the container is polled until it
            // holds at least one child.
            s.until("the hot words") { ((s.find("search_hot_container") as? ViewGroup)?.childCount ?: 0) > 0 }
            assertTrue(s.text(), (s.find("search_hot_container") as ViewGroup).childCount > 0)

            search(s, "lantern")
            s.until("the results") { results(s).isNotEmpty() }
            // Only one catalogue book matches "lantern", so the list must hold exactly that title.
            assertEquals(s.text(), listOf("The Lantern Keeper's Daughter"), results(s))

            s.step("tap:The Lantern Keeper's Daughter")
            assertTrue(s.text(), s.top is BookDetailActivity)
            // The detail page must receive the result's book id and "search" as its source page.
            assertEquals("101", (s.top as BookDetailActivity).bookId)
            assertEquals("search", (s.top as BookDetailActivity).sourcePage)

            s.step("back")
            // The second back is needed before the history rows are looked for, which shows that
            // the submitted keyword was recorded.
            s.step("back")
            s.until("the search history") { s.find("item_history_word") != null }
            assertNotNull(s.text(), s.find("item_history_word"))
            assertEquals(s.text(), "lantern", (s.find("item_history_word") as TextView).text.toString())
        }
    }

    /** The filter panel's status choice narrows the results to the books of that status. */
    @Test
    fun aStatusFilterKeepsOnlyTheBooksOfThatStatus() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.step("route:/search")
            search(s, "detective")
            s.until("the results") { results(s).isNotEmpty() }
            // Compared as a set because the order of the two detective books is not part of the
            // check.
            assertEquals(s.text(), setOf("The Clockmaker's Debt", "The Salt Road Murders"), results(s).toSet())

            s.step("tap:search_filter")
            s.until("the status choices") { (s.find("filter_status") as? ViewGroup)?.children?.any { (it as TextView).text == "Completed" } == true }
            (s.find("filter_status") as ViewGroup).children.first { (it as TextView).text == "Completed" }.performClick()
            s.step("tap:filter_submit")
            // After submit, only the completed book may remain, so the wait compares the whole
            // list.
            s.until("the filtered results") { results(s) == listOf("The Salt Road Murders") }
            assertEquals(s.text(), listOf("The Salt Road Murders"), results(s))
        }
    }

    /** A touch on the search field while typing leaves the search history as it was. */
    @Test
    fun aTouchOnTheSearchFieldKeepsTheKeywordOutOfTheHistory() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.step("route:/search")
            s.step("type:search_view=lantern")
            // Touching the field after typing, without sending, must not store the keyword. The
            // fresh /search route then shows no history row.
            s.step("touch:search_view")
            s.step("back")
            s.step("route:/search")
            assertNull(s.text(), s.find("item_history_word"))
        }
    }

    /** Suggestions for a new name rebuild the no-book footer under them with that name. */
    @Test
    fun theNoBookFooterNamesTheNameOfTheNewSuggestions() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.step("route:/search")
            s.step("type:search_view=zzq")
            // orEmpty turns a missing footer into "", so contains simply stays false until the
            // footer appears.
            fun footer() = (s.find("tv_search_more") as? TextView)?.text?.toString().orEmpty()
            s.until("the footer") { footer().contains("\"zzq\"") }
            val search = s.top as SearchActivity
            // Emits a new name together with the controller's current data. The footer must be
            // rebuilt for "zzqx" even though the data did not change.
            search.viewModel.recommendations.onNext("zzqx" to search.controller.currentData!!)
            s.settle()
            assertTrue(s.text(), footer().contains("\"zzqx\""))
        }
    }

    /** A keyword searched after the typing pause gets the filter choices of its own books. */
    @Test
    fun aKeywordSearchedAfterThePauseGetsItsOwnFilters() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.step("route:/search")
            search(s, "lantern")
            s.until("the results") { results(s).isNotEmpty() }
            val page = (s.top as SearchActivity).supportFragmentManager.findFragmentByTag("SearchResultFragment") as SearchResultFragment
            // Sends a new keyword straight into the result page's subject, bypassing the field.
            // The filter panel must then offer a tag from the detective books, not the lantern
            // ones.
            page.viewModel.keywordSubject.onNext("detective")
            s.until("the new results") { results(s).toSet() == setOf("The Clockmaker's Debt", "The Salt Road Murders") }
            s.step("tap:search_filter")
            s.until("the keyword's tags") { (s.find("filter_tag") as? ViewGroup)?.children?.any { (it as TextView).text == "victorian" } == true }
        }
    }
}
