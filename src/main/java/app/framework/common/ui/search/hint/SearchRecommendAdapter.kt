/*
 * Binds each search recommendation row after casting the item to SearchBook. It sets the title,
 * loads the cover through Glide with placeholder and error drawables, and fills the rank badge,
 * score, category and totalPv text. The badge shows the 1-based position. Rows 0 to 2 each get
 * their own background and a dark text colour, while later rows share one background and a grey
 * colour.
 */
package app.framework.common.ui.search.hint

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.search.model.SearchBook

class SearchRecommendAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_search_recommend) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // An item that is not a SearchBook throws ClassCastException here.
        item as SearchBook
        holder.setText(com.appsflyer.R.id.title, item.name)
        Glide.with(mContext).asBitmap().load(item.cover?.vert ?: "").error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover).transition(BitmapTransitionOptions.withCrossFade()).into(holder.getView<ImageView>(R.id.cover))
        val tvTag = holder.getView<TextView>(R.id.book_tag)
        val drawable = when (holder.bindingAdapterPosition) {
            0 -> mContext.getDrawable(R.drawable.search_recommend_subscript_one)
            1 -> mContext.getDrawable(R.drawable.search_recommend_subscript_two)
            2 -> mContext.getDrawable(R.drawable.search_recommend_subscript_three)
            else -> mContext.getDrawable(R.drawable.bg_rank_solid_33020103_left4_right10)
        }
        tvTag.background = drawable
        // Position 0 shows "1" and position 4 shows "5". The score is visible only when it is
        // above 0 and is formatted to one decimal, so 7.46 shows "7.5".
        holder.setText(R.id.book_tag, (holder.bindingAdapterPosition + 1).toString())
            .setVisible(R.id.book_score, item.bookScore > 0)
            .setText(R.id.book_score, "%.1f".format(item.bookScore))
            .setText(R.id.search_recommend_book_category, item.subclassName)
            .setText(R.id.tv_total_pv, item.totalPv)
        // In this adapter library, setGone(id, false) hides the view, so totalPv is hidden only
        // when it is exactly the string "0".
        if ("0" == item.totalPv) {
            holder.setGone(R.id.tv_total_pv, false)
        } else {
            holder.setGone(R.id.tv_total_pv, true)
        }
        when (holder.bindingAdapterPosition) {
            0, 1, 2 -> {
                holder.setTextColor(R.id.book_tag, ContextCompat.getColor(mContext, R.color.color_322B07))
                }

        else-> {

                holder.setTextColor(R.id.book_tag, ContextCompat.getColor(mContext, R.color.color_9E9E9E))
            }
        }
    }

}
