/*
 * Opens a book detail screen from either intent extras or a deep link URI, then passes the
 * resolved values as arguments to a BookDetailFragment that fills the content view. Launcher.start
 * builds the extras path, while the deep link path sets only bookId and sourcePage, leaving
 * recommendId and rankType at their defaults.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import java.util.regex.Pattern

class BookDetailActivity: BaseActivity() {

    var bookId = ""
    var sourcePage = "other"
    var recommendId = 0
    var rankType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        if (uri == null) {
            bookId = intent.getStringExtra("book_id").orEmpty()
            // A missing extra gives an empty string here rather than the field default "other".
            sourcePage = intent.getStringExtra("source_page").orEmpty()
            recommendId = intent.getIntExtra("recommend_id", 0)
            rankType = intent.getStringExtra("rank_type").orEmpty()
        } else {
            // Deep link: the book id is taken from the path, the source from the query
            val matcher = Pattern.compile("/novel/detail/(\\d+)").matcher(uri.toString())
            if (matcher.find()) {
                bookId = matcher.group(1).orEmpty()
            }
            uri.getQueryParameter("source_page")?.let {
                sourcePage = it
            }
        }
        val fragment = BookDetailFragment().apply {
            arguments = Bundle().apply {
                putString("book_id", this@BookDetailActivity.bookId)
                putString("source_page", this@BookDetailActivity.sourcePage)
                putInt("recommend_id", this@BookDetailActivity.recommendId)
                putString("rank_type", this@BookDetailActivity.rankType)
            }
        }
        // Only on first creation; after recreation the restored fragment is kept, so no duplicate
        // is added.
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(android.R.id.content, fragment)
        }
    }

    companion object Launcher {

        fun start(context: Context, bookId: String, sourcePage: String = "other", recommendId: Int = 0, rankType: String = "") {
            val intent = Intent(context, BookDetailActivity::class.java).apply {
                putExtra("book_id", bookId)
                putExtra("source_page", sourcePage)
                putExtra("recommend_id", recommendId)
                putExtra("rank_type", rankType)
            }
            context.startActivity(intent)
        }

    }

}
