/*
 * Renders a small store book row with cover, title, intro, category, tag and score. bindData, also
 * reached through startValueAnimation, fills these from book once book, recommend and sensorData
 * are set. It also installs a click handler that passes those fields and "1" to listener, and it
 * inflates the layout on its first run.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.ui.home.ItemSensorData
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.StoreBookItemBinding
import app.model.Book
import app.model.StoreRecommend

class BookListSmallItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.store_item_book_list_small, this, false)
        addView(view)
        StoreBookItemBinding.bind(view)
    }

    lateinit var book: Book
    lateinit var recommend: StoreRecommend
    lateinit var sensorData: ItemSensorData
    var listener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    fun bindData() {
        // Cover image with default placeholder and error drawables
        Glide.with(binding.bookCover).asBitmap()
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(binding.bookCover)

        binding.bookName.text = book.name
        binding.bookDesc.text = book.intro
        binding.categoryName.text = book.subclassName
        binding.bookTag.text = book.bookTag
        binding.bookScore.run {
            // A score of zero or below hides the view, though the formatted text is still set.
            visibility = if (book.score > 0) VISIBLE else GONE
            text = String.format("%.1f", book.score)
        }
        binding.bookTag.run {
            visibility = if (book.bookTag.isNotEmpty()) VISIBLE else GONE
        }

        setOnClickListener {
            listener?.invoke(book, recommend, "1", sensorData)
        }
    }

    /** Called by the generated model after all props are set. */
    fun startValueAnimation() = bindData()
}
