/*
 * Renders rank book cards by loading each item's bookCover?.vert image into the card's shaped
 * cover view with Glide, using default artwork while loading and on failure.
 */
package app.framework.common.ui.bookdetail.topfans

import app.model.RankBook
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.bumptech.glide.Glide
import com.novanovel.app.R

class BookDetailRankTopAdapter :
    BaseQuickAdapter<RankBook, BaseViewHolder>(R.layout.book_detail_item_top_card) {
    override fun convert(holder: BaseViewHolder, item: RankBook) {
        val imageView = holder.getView<ShapeableImageView>(R.id.book_detail_cover_iv)
        // asBitmap is required for the bitmap cross-fade transition; a null bookCover gives a null
        // model, which Glide shows as the error drawable when no fallback is set.
        Glide.with(imageView).asBitmap()
            .load(item.bookCover?.vert)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(imageView)
    }
}
