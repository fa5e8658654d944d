/*
 * Binds each book in the empty-result recommendation list. It casts the item to Book, sets the
 * name, loads the cover through Glide with placeholder and error drawables, and fills the tag.
 */
package app.framework.common.ui.search.result

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.model.Book

class SearchEmptyRecommendAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_empty_search_recommend) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as Book
        holder.setText(com.appsflyer.R.id.title, item.name)
        Glide.with(mContext).asBitmap().load(item.cover?.vert ?: "").error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover).transition(BitmapTransitionOptions.withCrossFade())
            .into(holder.getView<ImageView>(R.id.cover))
        // The tag is shown only when bookTag is non-empty; otherwise it is gone.
        holder.setText(R.id.book_tag, item.bookTag)
            .setGone(R.id.book_tag, item.bookTag.isNotEmpty())
    }

}
