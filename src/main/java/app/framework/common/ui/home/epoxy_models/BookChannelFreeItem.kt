/*
 * Shows one book as a cover, an optional tag badge and a title inside this FrameLayout, inflating
 * item_channel_free_book the first time bindBook runs. Callers assign book, recommend and
 * sensorData, then call bindBook. Those lateinit fields must be set first, or the first read
 * throws UninitializedPropertyAccessException. A tap passes the same fields, read at tap time, to
 * listener.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.framework.common.ui.home.ItemSensorData
import app.ui.binding.RankingBookItemBinding
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.novanovel.app.R
import glide.GlideApp
import app.model.Book
import app.model.StoreRecommend

class BookChannelFreeItem(context: Context) : FrameLayout(context, null, 0) {

    lateinit var book: Book

    lateinit var recommend: StoreRecommend

    lateinit var sensorData: ItemSensorData

    var listener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? = null


    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? =
        null

    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? =
        null


    /**
     * Inflated with attachToRoot false and added by hand, once, on first access; every later bind
     * reuses this same child.
     */
    private val binding: RankingBookItemBinding by lazy {
        val view = LayoutInflater.from(
            context
        ).inflate(R.layout.item_channel_free_book, this, false)
        addView(view)
        RankingBookItemBinding.bind(view)
    }

    fun bindBook() {
        GlideApp.with(binding.itemRankingBookCover)
            .loadBookCover(book.cover?.vert, R.drawable.default_cover, R.drawable.place_holder_cover)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(binding.itemRankingBookCover)
        binding.addOnIcon.text = book.bookTag
        // An empty bookTag hides the badge instead of leaving an empty one on screen.
        binding.addOnIcon.isVisible = book.bookTag.isNotEmpty()
        binding.itemRankingBookTitle.text = book.name
        // The third argument is the recommend's posId (the detail screen's recommend id).
        setOnClickListener { listener?.invoke(book, recommend, recommend.posId.toString(), sensorData) }
    }

}
