package app.framework.common.ui.search.result

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.BookDetailCache
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.Recommend

class SearchResultItemClickListener(private val fragment: SearchResultFragment, private val results: Recommend) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // The detail screen gets the clicked book plus every book in results as its top list. A
        // missing vertical cover becomes an empty string.
        fragment.bookDetailInfo = BookDetailViewPagerInfo(
            bookId = fragment.adapter.data[i].id.toString(),
            topBooks = results.dataList.map {
                BookDetailTopBook(it.cover?.vert ?: "", it.id, it.score)
            }
        )
        // Cached under bookKey before launch. The same key, as an Int, goes to the activity.
        BookDetailCache.put(fragment.bookKey, fragment.bookDetailInfo)
        BookDetailActivity.launcher.start(fragment.requireContext(), fragment.adapter.data[i].id.toString(), "search", fragment.bookKey.toInt())
    }

}
