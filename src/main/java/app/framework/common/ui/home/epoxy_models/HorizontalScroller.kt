package app.framework.common.ui.home.epoxy_models

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.f_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.play.core.assetpacks.t0_2
import com.novanovel.app.R
import app.model.Book
import model.Recommend
import elritix.io.component.widget.NestedScrollableHost

class HorizontalScroller protected constructor() : NestedScrollableHost(null, null) {
    lateinit var recommend: Recommend
    var listener: ((String, Recommend) -> Unit)? = null

    /**
     * A single lazily created instance. It reads listener and recommend when the click happens,
     * not when it is created.
     */
    private val itemTouchListener by lazy { RecommendItemClickListener(this) }

    class RecommendItemClickListener(private val scroller: HorizontalScroller) : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            // The position indexes recommend.books. The book id is sent as text together with the
            // whole recommend.
            scroller.listener?.invoke(scroller.recommend.books[position].id.toString(), scroller.recommend)
        }

    }

    class Adapter protected constructor() : BaseQuickAdapter<Any, BaseViewHolder>(0) {
        override fun convert(helper: BaseViewHolder, item: Any) {
            // Every item must be a Book, or this cast throws.
            item as Book
            val vert = helper.getView<ImageView>(R.id.item_ranking_book_cover)
            t0_2.l(vert).r(item.cover?.vert)
                .w(R.drawable.place_holder_cover)
                .n(R.drawable.default_cover)
                .Y(f_2.e())
                .O(vert)
            // The tag icon is shown only when bookTag contains non-whitespace text.
            helper.setText(R.id.item_ranking_book_title, item.name)
                .setVisible(R.id.add_on_icon, !item.bookTag.isBlank())
                .setText(R.id.add_on_icon, item.bookTag)
        }

    }
}
