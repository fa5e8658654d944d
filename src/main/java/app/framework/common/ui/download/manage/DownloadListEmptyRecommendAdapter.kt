/*
 * Binds the recommended books shown when the download list is empty, each row with a title, a
 * vertical cover and an optional tag. Items are held as Any and cast to Book, so only Book values
 * may be added.
 */
package app.framework.common.ui.download.manage

import android.widget.ImageView
import app.model.Book
import com.appsflyer.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide

class DownloadListEmptyRecommendAdapter : BaseQuickAdapter<Any, BaseViewHolder>(
    com.novanovel.app.R.layout.item_empty_search_recommend
) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        item as Book
        holder.setText(R.id.title, item.name)
        // A missing cover is loaded from an empty string. The default cover is set as the error
        // image, and a placeholder shows while loading, with a crossfade when the bitmap arrives.
        Glide.with(mContext).asBitmap()
            .load(item.cover?.vert ?: "")
            .error(com.novanovel.app.R.drawable.default_cover)
            .placeholder(com.novanovel.app.R.drawable.place_holder_cover)
            .transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade())
            .into(holder.getView<ImageView>(com.novanovel.app.R.id.cover))
        // The tag view's visibility follows whether the tag text is non-empty.
        holder.setText(com.novanovel.app.R.id.book_tag, item.bookTag)
            .setGone(
                com.novanovel.app.R.id.book_tag,
                item.bookTag.isNotEmpty()
            )
    }
}
