/*
 * Renders a compact store book row with only cover, title, category and tag. After book, recommend
 * and sensorData are set, bindData fills the views and installs a click handler that passes them
 * and "1" to listener.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.ui.home.ItemSensorData
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.StoreBookItemBinding3
import app.model.Book
import app.model.StoreRecommend

class BookListLiteItem(context: Context) :
    FrameLayout(context, null, 0) {

    /**
     * Inflated on the first bindData rather than at construction, then added as a child and bound.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.store_item_book_list_lite, this, false)
        addView(view)
        StoreBookItemBinding3.bind(view)
    }

    /**
     * If this or the next two lateinit fields are unset, bindData or a later click throws.
     */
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
        binding.storeItemBookCategory.text = book.subclassName
        binding.bookTag.text = book.bookTag

        binding.bookTag.run {
            visibility = if (book.bookTag.isNotEmpty()) VISIBLE else GONE
        }

        // The handler reads the fields when the click happens, so values assigned after binding
        // are the ones reported.
        setOnClickListener {
            listener?.invoke(book, recommend, "1", sensorData)
        }
    }
}
