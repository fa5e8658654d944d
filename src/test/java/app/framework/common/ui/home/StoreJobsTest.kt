package app.framework.common.ui.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.home.channel.ChannelRecommendActivity
import app.framework.common.ui.home.more.HomeMoreActivity
import app.framework.common.ui.home.recommend.SubRecommendActivity
import app.framework.common.ui.main.MainFragment
import com.novanovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner
import start.until

/**
 * The store from the app's start: the Featured page's banner and shelves open their books,
 * a channel tab and a channel link list the channel's books, and a shelf's "More" and a
 * sub-recommendation link list their shelf's books.
 */
@RunWith(StartRunner::class)
class StoreJobsTest {
    private fun text(s: Screen, id: String) = (s.find(id) as TextView).text.toString()

    /** The book names the list [list] shows, in order. */
    private fun names(s: Screen, list: String, id: Int = R.id.store_item_book_name): List<String> {
        val rv = s.find(list) as RecyclerView
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    /** Taps the item that holds the first shown [id] view, as a finger on it would. */
    private fun tapItem(s: Screen, id: String) {
        var v = s.find(id) ?: error("no $id\n${s.text()}")
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        s.settle()
    }

    private fun detail(s: Screen) = s.top as? BookDetailActivity ?: error("no book detail\n${s.text()}")

    /** The banner and a book card of the "Popular" shelf open their book's detail page. */
    @Test
    fun featuredBannerAndBookCardOpenTheirBooks() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the Featured shelves") { s.find("store_item_book_name") != null }
            val banner = text(s, "banner_name")
            tapItem(s, "banner_name")
            assertNotNull(s.text(), detail(s).takeIf { it.bookId.isNotEmpty() }?.let { s.find(banner) })
            s.step("back")

            assertEquals(s.text(), "Popular", text(s, "store_item_title_name"))
            val first = text(s, "store_item_book_name")
            tapItem(s, "store_item_book_name")
            assertEquals("home", detail(s).sourcePage)
            s.until("the book page") { s.find("book_detail_title") != null }
            assertEquals(s.text(), first, text(s, "book_detail_title"))
        }
    }

    /** A banner drag that ends in a cancel leaves the channel pager swipeable. */
    @Test
    fun aCancelledBannerDragLeavesThePagerSwipeable() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the banner") { s.find("banner_name") != null }
            val list = (s.find("home_recommend_banner") as app.framework.common.widgets.RecommendBannerView).recyclerView
            val pager = s.find("main_type_pager") as androidx.viewpager2.widget.ViewPager2
            fun touch(action: Int, x: Float) = list.onTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, 10f, 0))
            touch(android.view.MotionEvent.ACTION_DOWN, list.width / 2f)
            touch(android.view.MotionEvent.ACTION_MOVE, list.width / 4f)
            assertTrue("the drag kept the pager", !pager.isUserInputEnabled)
            touch(android.view.MotionEvent.ACTION_CANCEL, list.width / 4f)
            assertTrue("the pager stays locked", pager.isUserInputEnabled)
        }
    }

    /** The Completed channel tab lists the finished books; a channel link opens its feed. */
    @Test
    fun aChannelTabAndAChannelLinkListTheChannelsBooks() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the channel tabs") { s.find("Completed") != null }
            s.step("tap:Completed")
            s.until("the Completed channel") { (s.find("store_item_title_name") as? TextView)?.text?.toString() == "Completed" }
            assertEquals(s.text(), "Completed", text(s, "store_item_title_name"))
            val shown = names(s, "home_page_list")
            assertTrue(s.text(), shown.isNotEmpty() && (shown - setOf("Quiet Harbor", "The Salt Road Murders", "Echoes Beneath Verena")).isEmpty())

            s.step("route:/channel/1")
            assertTrue(s.text(), s.top is ChannelRecommendActivity)
            s.until("the channel's shelves") { s.top.findViewById<View>(R.id.store_item_title_name) != null }
            assertEquals(s.text(), "Popular", text(s, "store_item_title_name"))
            assertTrue(s.text(), text(s, "store_item_book_name").isNotEmpty())
        }
    }

    /** A shelf's "More" lists the shelf's books; a sub-recommendation link lists its shelf. */
    @Test
    fun moreAndASubRecommendationListTheirShelf() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the Featured shelves") { s.find("store_item_title_more_view") != null }
            val first = text(s, "store_item_book_name")
            tapItem(s, "store_item_title_more_view")
            assertTrue(s.text(), s.top is HomeMoreActivity)
            assertNotNull(s.text(), s.find("Popular"))
            s.until("the shelf's books") { names(s, "home_more_list", R.id.home_item_book_name).isNotEmpty() }
            assertEquals(s.text(), first, names(s, "home_more_list", R.id.home_item_book_name).first())
            s.step("back")

            s.step("route:/recommend/5")
            assertTrue(s.text(), s.top is SubRecommendActivity)
            s.until("the sub-recommendation's shelves") { s.top.findViewById<View>(R.id.store_item_title_name) != null }
            assertEquals(s.text(), "Top rated", text(s, "store_item_title_name"))
            assertTrue(s.text(), text(s, "store_item_book_name").isNotEmpty())
        }
    }

    /** The store page made again from the back stack shows its channel tabs again. */
    @Test
    fun theChannelTabsShowAgainWhenTheStorePageIsMadeAgain() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the channel tabs") { s.find("Completed") != null }
            val tabs = (s.top as FragmentActivity).supportFragmentManager.findFragmentByTag("MainFragment")!!.childFragmentManager
            tabs.beginTransaction().replace(R.id.main_home_container, Fragment()).addToBackStack(null).commit()
            s.settle()
            tabs.popBackStack()
            s.settle()
            assertNotNull(tabs.findFragmentByTag(MainFragment.TAG_DISCOVER)?.view)
            s.until("the channel tabs again") { s.find("Completed") != null }
        }
    }
}
