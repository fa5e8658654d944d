/*
 * Renders one wide store book row from a Book. The owner sets book, recommend and sensorData, then
 * calls bindData, which loads the cover, fills the text fields, toggles score, tag and view-count
 * visibility, and installs a click handler that passes those fields and "1" to listener.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.ui.home.ItemSensorData
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.StoreBookItemWideBinding
import app.model.Book
import app.model.StoreRecommend

class BookListItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * The first bindData inflates the layout with this frame as parent but unattached, then adds
     * it as a child and binds it, so nothing is shown before that call.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.store_item_book_list, this, false)
        addView(view)
        StoreBookItemWideBinding.bind(view)
    }

    lateinit var book: Book
    lateinit var recommend: StoreRecommend
    lateinit var sensorData: ItemSensorData
    var listener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    fun bindData() {

        // Cover image with default placeholder and error drawables
        Glide.with(binding.storeItemBookCover).asBitmap()
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(binding.storeItemBookCover)

        binding.storeItemBookName.text = book.name
        binding.storeItemBookCategoryName.text = book.subclassName
        binding.bookTag.text = book.bookTag
        binding.bookScore.run {
            // Only positive scores show, but the text is still set with one decimal in the default
            // locale, e.g. 7.86 becomes "7.9".
            visibility = if (book.score > 0) VISIBLE else GONE
            text = String.format("%.1f", book.score)
        }
        binding.bookTag.run {
            visibility = if (book.bookTag.isNotEmpty()) VISIBLE else GONE
        }
        binding.tvTotalPv.text = book.totalPv
        // Hidden only for the exact string "0". This must run before the next line, which reads
        // this visibility to give the intro 2 lines beside the count or 3 without it.
        binding.tvTotalPv.visibility = if (book.totalPv != "0") VISIBLE else GONE
        binding.storeItemBookDesc.maxLines = if (binding.tvTotalPv.visibility == VISIBLE) 2 else 3
        binding.storeItemBookDesc.text = book.intro

        setOnClickListener {
            listener?.invoke(book, recommend, "1", sensorData)
        }
    }
}
