/*
 * Binds Book items into item_home_more_book rows for a BaseQuickAdapter list. Each row shows
 * description, name and category text, plus the vertical cover loaded with Glide.
 */
package app.framework.common.ui.home.discount

import com.bumptech.glide.request.RequestOptions
import androidx.appcompat.widget.AppCompatImageView
import app.model.Book
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.novanovel.app.R

class DiscountAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_home_more_book) {
    override fun convert(holder: BaseViewHolder, item: Book) {
        // The intro is trimmed so that leading or trailing whitespace does not show in the
        // description.
        holder.setText(R.id.home_item_book_desc, item.intro.trim())
              .setText(R.id.home_item_book_name, item.name)
              .setText(R.id.home_item_book_category, item.subclassName)
        val cover = holder.getView<AppCompatImageView>(R.id.home_item_book_cover)
        // Glide shows place_holder_cover while loading and default_cover if the load fails, then
        // cross-fades into the result.
        Glide.with(cover.context)
            .load(item.cover?.vert)
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(cover)
    }


    override fun getItemId(position: Int): Long {
        // Falls back to 0 when getItem yields nothing at this position or the book has no id.
        return getItem(position)?.id?.toLong() ?: 0L
    }
}
