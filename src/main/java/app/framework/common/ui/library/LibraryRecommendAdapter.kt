/*
 * Binds Book objects to item_library_recommend rows, showing each book's name and loading its
 * vertical cover with Glide, with a placeholder while loading, an error drawable on failure and a
 * cross-fade.
 */
package app.framework.common.ui.library

import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.model.Book

class LibraryRecommendAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_library_recommend) {

    override fun getItemId(position: Int): Long {
        // Uses the book id as the stable row id, and falls back to 0 when getItem or the id yields
        // null.
        return getItem(position)?.id?.toLong() ?: 0
    }

    override fun convert(helper: BaseViewHolder, item: Book) {
        helper.setText(R.id.tv_book_name, item.name)

        Glide.with(mContext).load(item.cover?.vert ?: "")
            .apply(
                RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover)
            )
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(helper.getView<ImageView>(R.id.book_item_cover))
    }

}
