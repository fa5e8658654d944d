/*
 * Opens the detail screen of a book tapped in the fragment's empty-list recommendations and
 * reports the tap to analytics. The item is read from the fragment's emptyAdapter at the clicked
 * position, so this listener only fits that adapter's list.
 */
package app.framework.common.ui.download.manage

import android.view.View
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.model.Book
import app.model.Recommend
import app.framework.common.ui.library.recommendId
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import group.deny.app.analytics.SensorsAnalytics

class BookClickListener(val fragment: ChapterDownloadManageFragment, val recommendation: Recommend) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is cast to Book, and the detail screen gets its id as a string with "search" as
        // the source page.
        BookDetailActivity.start(fragment.requireContext(), (fragment.emptyAdapter.data[position] as Book).id.toString(), sourcePage = "search")
        // The same position is sent as both book and tab location, and the recommendation's
        // recommendId goes in as the recommended book id.
        SensorsAnalytics.trackRecommendClick(
            recBookId = recommendation.recommendId.toString(),
            recSource = "download_list",
            recBookLocation = position,
            recTabLocation = position,
            bookId = (fragment.emptyAdapter.data[position] as Book).id.toString()
        )
    }
}
