/*
 * BaseQuickAdapter that binds each Book into a row: name, cover image, tag, score and subcategory
 * name, all set by id on the row's BaseViewHolder.
 */
package app.framework.common.ui.rewards.dialog

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.model.Book

class CheckInSuccessAdapter protected constructor() : BaseQuickAdapter<Book, BaseViewHolder>(0) {
    public override fun convert(helper: BaseViewHolder, item: Book) {
        helper.setText(R.id.book_item_name, item.name)
        // A null cover, or a null vert, reaches Glide as an empty string rather than null.
        val vert = item.cover?.vert ?: ""
        val bookTag = item.bookTag
        Glide.with(helper.itemView)
                .load(vert)
                .placeholder(R.drawable.placeholder_gray)
                .error(R.drawable.default_cover)
                .into(helper.getView<ImageView>(R.id.book_item_cover))

        helper.setText(R.id.book_tag, bookTag).setGone(R.id.book_tag, false)
                .setGone(R.id.book_score, item.score > 0f)
                .setText(R.id.book_score, String.format("%.1f", item.score))
                .setText(R.id.book_item_book_category, item.subclassName)
    }
}
