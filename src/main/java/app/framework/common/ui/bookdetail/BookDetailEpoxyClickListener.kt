package app.framework.common.ui.bookdetail

import android.content.Intent
import app.comment.Comment
import app.framework.common.ui.bookdetail.index.BookIndexActivity
import app.framework.common.ui.bookdetail.topfans.TopFansActivity
import app.framework.common.ui.comment.CommentActivity
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.exchange.ExchangeActivity

/**
 * The detail page's item clicks, by the codes DetailController sends: 1 a recommended book
 * (book id to recommend id), 2 a comment's like (index to comment), 3 all comments, 5 write a
 * review, 6 report the book, 8 the top fans, 9 a tag, 10 the table of contents, 11 the VIP
 * banner, 28 a book chosen in the top pager (its id).
 */
class BookDetailEpoxyClickListener(private val fragment: BookDetailFragment) : EpoxyOnItemClickListener {

    override fun onClick(type: Int, data: Any?, name: String?, sensorData: ItemSensorData?) {
        val context = fragment.requireContext()
        val bookId = fragment.bookId
        when (type) {
            1 -> (data as? Pair<*, *>)?.let {
                BookDetailActivity.start(context, it.first.toString(), "details", it.second.toString().toIntOrNull() ?: 0)
            }
            2 -> @Suppress("UNCHECKED_CAST") (data as? Pair<Int, Comment>)?.let {
                fragment.mViewModel.clickVoteSubject.onNext(it)
            }
            3 -> context.startActivity(Intent(context, CommentActivity::class.java).putExtra("book_id", bookId))
            // The dialog refreshes the score on this page once a review is sent.
            5 -> CommentDialogAction(fragment).invoke()
            6 -> fragment.mViewModel.requestReportInfo()
            8 -> context.startActivity(Intent(context, TopFansActivity::class.java).putExtra("book_id", bookId))
            9 -> (data as? String)?.let { TagBookListActivity.launch(context, it, null) }
            10 -> BookIndexActivity.start(context, bookId)
            11 -> ExchangeActivity.start(context)
            // The page shows the chosen book in place.
            28 -> (data as? Int)?.takeIf { it > 0 && it.toString() != bookId }?.let {
                fragment.bookId = it.toString()
                fragment.mViewModel.loadBook(fragment.bookId)
            }
        }
    }
}
