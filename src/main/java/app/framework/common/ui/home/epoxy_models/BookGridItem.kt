/*
 * Shows one book in a grid cell with a cover, a name and an optional tag, inflating
 * store_item_book_grid into this FrameLayout on first use. book, recommend and sensorData must be
 * set before bindBook. The click lambda reads them when tapped, so assigning new values and
 * binding again changes what listener receives.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.framework.common.ui.home.ItemSensorData
import app.ui.binding.StoreItemBinding
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.novanovel.app.R
import glide.GlideApp
import app.model.Book
import app.model.StoreRecommend

class BookGridItem(context: Context) : FrameLayout(context, null, 0) {

    var listener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? = null

    lateinit var book: Book

    lateinit var recommend: StoreRecommend

    lateinit var sensorData: ItemSensorData

    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? =
        null

    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? =
        null

    /**
     * Lazy, so the layout is added as a child exactly once however often the cell is rebound.
     */
    private val binding: StoreItemBinding by lazy {
        val view = LayoutInflater.from(
            context
        ).inflate(R.layout.store_item_book_grid, this, false)
        addView(view)
        StoreItemBinding.bind(view)
    }

    fun bindBook() {
        // Glide's into replaces any earlier request on this ImageView, so a reused cell does not
        // keep loading a previous book's cover.
        GlideApp.with(binding.bookCover)
            .loadBookCover(book.cover?.vert.orEmpty(), R.drawable.default_cover, R.drawable.place_holder_cover)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(binding.bookCover)
        binding.bookName.text = book.name
        binding.bookTag.text = book.bookTag
        binding.bookTag.isVisible = book.bookTag.isNotEmpty()
        // The third argument is the recommend's posId (the detail screen's recommend id).
        setOnClickListener { listener?.invoke(book, recommend, recommend.posId.toString(), sensorData) }
    }

}
