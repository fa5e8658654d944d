package app.framework.common.ui.comment

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.comment.Comment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.agree
import app.framework.common.ui.login.signInWithNewEmail
import app.framework.common.ui.login.until
import com.chad.library.adapter.base.BaseQuickAdapter
import com.novanovel.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner

/**
 * Book comments, from a book's detail page: its comment section leads to all the comments,
 * where a signed-in reader writes one (with the stars a first review asks for) and finds it listed
 * when the page loads again; a like counts, the list sorts by time or by likes, and a reader
 * deletes their own comment.
 */
@RunWith(StartRunner::class)
class CommentJobsTest {

    /** The detail page of [book], scrolled to its comment section, then its "all comments" entrance. */
    private fun openComments(s: Screen, book: Int) {
        s.step("route:/novel/detail/$book")
        s.until("the detail page") { s.find("book_detail_list") != null && s.find("book_detail_read") != null }
        val list = s.find("book_detail_list") as RecyclerView
        s.until("the comment entrance") {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            s.find("hint") != null
        }
        (s.find("hint")!!.parent.parent as View).performClick()
        s.settle()
        assertTrue(s.text(), s.top is CommentActivity)
    }

    @Suppress("UNCHECKED_CAST")
    private fun rows(s: Screen) = ((s.find("comment_list_rv") as RecyclerView).adapter as BaseQuickAdapter<Comment, *>).data

    @Test
    fun aReaderWritesACommentAndFindsItListed() {
        Screen.launch().use { s ->
            s.agree()
            s.signInWithNewEmail()
            openComments(s, 103)
            val text = "The bookshop scenes are lovely ${System.nanoTime()}"
            s.step("tap:add_comment")
            s.step("type:comment_edit_input=$text")
            val stars = s.find("story_development_rating")!!
            val now = SystemClock.uptimeMillis()
            stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stars.width - 1f, 1f, 0))
            s.step("tap:comment_edit_submit")
            s.until("the comment dialog closing") { s.find("comment_edit_input") == null }

            s.step("back")
            openComments(s, 103)
            s.until("the comment listed") { s.find(text) != null }
        }
    }

    @Test
    fun commentsSortByLikesOrTimeLikesCountAndOwnCommentsDelete() {
        Screen.launch().use { s ->
            s.agree()
            s.signInWithNewEmail()
            val comments = RepositoryProvider.getCommentRepository()
            val liked = "Liked first ${System.nanoTime()}"
            val newer = "Newer second ${System.nanoTime()}"
            comments.postComment(104, 0, 1, liked, 0).blockingGet()
            comments.postComment(104, 0, 1, newer, 0).blockingGet()
            openComments(s, 104)
            fun mine() = rows(s).map { it.commentContent }.filter { it == liked || it == newer }
            s.until("both comments") { mine().size == 2 }

            inRow(s, liked, R.id.comment_item_like_num).performClick()
            s.until("the like counted") { (inRow(s, liked, R.id.comment_item_like_num) as TextView).text.toString() == "1" }
            s.step("tap:sort_right_ll")
            s.step("tap:Latest")
            s.until("newest first") { mine() == listOf(newer, liked) }
            s.step("tap:sort_right_ll")
            s.step("tap:Most liked")
            s.until("most liked first") { mine() == listOf(liked, newer) }

            inRow(s, newer, R.id.comment_more).performClick()
            s.until("the more menu") { s.find("tooltips_delete") != null }
            s.step("tap:Delete")
            s.until("the own comment deleted") { mine() == listOf(liked) }
        }
    }

    /** The view [id] in the row of the comment that reads [content], scrolled into sight. */
    private fun inRow(s: Screen, content: String, id: Int): View {
        (s.find("comment_list_rv") as RecyclerView).scrollToPosition(rows(s).indexOfFirst { it.commentContent == content })
        s.settle(500)
        var row: View = s.find(content) ?: error("no row $content\n${s.text()}")
        while (row.parent !is RecyclerView) row = row.parent as View
        return row.findViewById<View>(id)!!
    }
}
