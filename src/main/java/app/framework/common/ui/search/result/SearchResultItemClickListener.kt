/*
 * Handles a tap on a search result by building book-detail pager info from the tapped book's id
 * and a cover, id and score entry for every book in the result set. It stores that info on the
 * fragment and in BookDetailCache under the result set's id, then opens the detail screen with the
 * same ids and a "search" source.
 */
package app.framework.common.ui.search.result

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.BookDetailCache
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.Book
import app.model.Recommend

class SearchResultItemClickListener(private val fragment: SearchResultFragment, private val results: Recommend) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        fragment.searchParams = BookDetailViewPagerInfo(
            bookId = (adapter.getItem(i) as Book).id.toString(),
            topBooks = results.data.map {
                // A book without a vertical cover gets an empty cover string, so each result still
                // yields one entry.
                BookDetailTopBook(it.cover?.vert ?: "", it.id, it.score)
            }
        )
        BookDetailCache.put(results.id.toString(), fragment.searchParams)
        BookDetailActivity.start(fragment.requireContext(), (adapter.getItem(i) as Book).id.toString(), "search", results.id)
    }

}
