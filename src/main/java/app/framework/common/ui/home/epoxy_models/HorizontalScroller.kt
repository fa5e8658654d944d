/*
 * Shows a horizontal list of books and reports taps through listener. RecommendItemClickListener
 * maps a tapped position to recommend.books and passes that book's id as a string together with
 * the whole recommend. Adapter fills each cell with the cover, name and tag.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.model.Book
import app.model.StoreRecommend as Recommend
import elritix.io.component.widget.NestedScrollableHost

class HorizontalScroller(context: android.content.Context) : NestedScrollableHost(context, null) {
    lateinit var recommend: Recommend
    var listener: ((String, Recommend) -> Unit)? = null

    private val itemTouchListener by lazy { RecommendItemClickListener(this) }

    class RecommendItemClickListener(private val scroller: HorizontalScroller) : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            // The position must index recommend.books, so the list shown must be that same books
            // list.
            scroller.listener?.invoke(scroller.recommend.books[position].id.toString(), scroller.recommend)
        }

    }

    class Adapter protected constructor() : BaseQuickAdapter<Any, BaseViewHolder>(0) {
        override fun convert(helper: BaseViewHolder, item: Any) {
            // Items must be Book instances, or this cast throws.
            item as Book
            val vert = helper.getView<ImageView>(R.id.item_ranking_book_cover)
            Glide.with(vert).load(item.cover?.vert)
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(vert)
            // The tag label is shown only when bookTag is non-blank, and its text is set either
            // way.
            helper.setText(R.id.item_ranking_book_title, item.name)
                .setVisible(R.id.add_on_icon, !item.bookTag.isBlank())
                .setText(R.id.add_on_icon, item.bookTag)
        }

    }
}
