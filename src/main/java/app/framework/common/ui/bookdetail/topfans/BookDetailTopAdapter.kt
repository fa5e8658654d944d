/*
 * Renders cover cards for BookDetailTopBook items, loading item.vert into the cover view with
 * Glide and showing a score badge only for positive scores.
 */
package app.framework.common.ui.bookdetail.topfans

import app.model.BookDetailTopBook
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.bumptech.glide.Glide
import com.novanovel.app.R

class BookDetailTopAdapter : BaseQuickAdapter<BookDetailTopBook, BaseViewHolder>(R.layout.book_detail_item_top_card) {
    override fun convert(holder: BaseViewHolder, item: BookDetailTopBook) {
        val imageView = holder.getView<ShapeableImageView>(R.id.book_detail_cover_iv)
        Glide.with(imageView).asBitmap()
            .load(item.vert)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(imageView)
        // The score is formatted to one decimal in the default locale, so 7.86 shows "7.9". A
        // score of 0 or less hides the badge.
        holder.setText(R.id.item_book_score, String.format("%.1f", item.score))
            .setVisible(R.id.item_book_score, item.score > 0f)
    }
}
