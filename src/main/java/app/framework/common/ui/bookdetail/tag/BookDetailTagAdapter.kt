/*
 * Shows each string item as one list row, writing the string unchanged into the row's tag text
 * view.
 */
package app.framework.common.ui.bookdetail.tag

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.novanovel.app.R

class BookDetailTagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_book_detail_tag) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tag, item)
    }
}
