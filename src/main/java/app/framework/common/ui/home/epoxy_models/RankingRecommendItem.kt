/*
 * Holds one ranking recommendation and a click callback, and its nested Adapter draws each Book
 * row with cover, title, optional score, subclass name and a 1-based rank badge. The first three
 * ranks get their own badge drawables and a distinct score color, and every later rank shares one
 * background and one color. The callback receives a book id and the whole recommendation through
 * RankingRecommendItemClickListener.
 */
package app.framework.common.ui.home.epoxy_models

import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.model.Book
import app.model.StoreRecommend
import elritix.io.component.widget.NestedScrollableHost

class RankingRecommendItem(context: android.content.Context) : NestedScrollableHost(context, null) {
    lateinit var recommend: StoreRecommend

    var listener: ((String, StoreRecommend) -> Unit)? = null

    private val itemTouchListener: RankingRecommendItemClickListener by lazy {
        RankingRecommendItemClickListener(this)
    }

    /**
     * The protected constructor means only a subclass can create it.
     */
    class Adapter protected constructor() : BaseQuickAdapter<Book, BaseViewHolder>(0) {
        override fun convert(
            holder: BaseViewHolder,
            item: Book
        ) {
            val cover = holder.getView<ImageView>(R.id.item_book_iv)
            // Glide shows the placeholder while loading and the default cover if the load fails,
            // including when vert is null.
            Glide.with(cover)
                .load(item.cover?.vert)
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(cover)
            // Rank is the adapter position plus one: position 0 gives rank 1 and the first badge,
            // while position 3 gives rank 4 and the shared background.
            val rank = holder.bindingAdapterPosition + 1
            // The score is hidden unless it is positive, and it is shown with one decimal in the
            // default locale, so 8.46 becomes 8.5.
            holder.setText(R.id.item_book_title, item.name)
                .setVisible(R.id.item_book_score, item.score > 0)
                .setText(R.id.item_book_score, String.format("%.1f", item.score))
                .setText(R.id.item_book_sort, item.subclassName)
                .setText(R.id.item_book_rank, (holder.bindingAdapterPosition + 1).toString())
                .setBackgroundRes(
                    R.id.item_book_rank,
                    when (rank) {
                        1 -> R.drawable.search_recommend_subscript_one
                        2 -> R.drawable.search_recommend_subscript_two
                        3 -> R.drawable.search_recommend_subscript_three
                        else -> R.drawable.bg_rank_solid_33020103_left4_right10
                    }
                )
                .setTextColor(
                    R.id.item_book_score,
                    when (rank) {
                        1, 2, 3 -> Color.parseColor("#FFFF9200")
                        else -> Color.parseColor("#FFA3A1A6")
                    }
                )
        }
    }
}
