/*
 * Reports a show event for each recommended book, then rebuilds the shelf list with the
 * recommendations first and the existing books after, and turns item animation back on once the
 * list has settled.
 */
package app.framework.common.ui.library

import androidx.recyclerview.widget.DefaultItemAnimator
import app.model.ExtendBookShelf
import group.deny.app.analytics.SensorsAnalytics
import org.json.JSONObject

// EnsureSubscribe recommended books
class EnsureSubscribeLibGradeBookLambda(private val fragment: LibraryFragment) : (List<ExtendBookShelf>) -> Unit {
    override fun invoke(p1: List<ExtendBookShelf>) {
        val self = fragment
        for (element in p1) {
            element.let {
                val bookId = it.bookShelf.bookId
                val sortOrder = it.sortOrder.toString()
                // 上报埋点（in_library_recommend_show）
                val properties = JSONObject()
                properties.put("book_id", bookId)
                properties.put("group_id", sortOrder)
                SensorsAnalytics.sdkInstance?.track("in_library_recommend_show", properties)
            }
        }
        // 在构建列表前移除item动画
        self.binding.shelfList.itemAnimator = null
        val list = mutableListOf<ExtendBookShelf>()
        list.addAll(p1)
        // Example: recommended ids [5, 7] and shelf ids [3, 5, 9] give [5, 7, 3, 9]; the duplicate
        // 5 is removed from the adapter's own data list in place, because shelfList is that same
        // list.
        if (self.adapter.data.isNotEmpty()) {
            val shelfList: MutableList<ExtendBookShelf> = self.adapter.data
            // 移除与新推荐书重复的书，其余书排在新推荐书之后
            val bookList = self.adapter.data
            list.addAll(bookList.filter { history ->
                p1.find { item ->
                    item.bookShelf.bookId == history.bookShelf.bookId
                } != null
            }.let {
                shelfList.removeAll(it)
                shelfList
            })
        }
        // 更新数据
        self.onBookListChanged(bookList = list)
        // 延迟打开 item 动画
        self.binding.shelfList.run {
            postDelayed({
                // The callback runs 200 ms later, when the fragment may be hidden or detached, so
                // the animator and scroll to top are applied only while it is still visible and
                // attached.
                if (self.isVisible && !self.isDetached) {
                    self.binding.shelfList.itemAnimator = DefaultItemAnimator()
                    self.binding.shelfList.scrollToPosition(0)
                }
            }, 200)
        }
    }
}
