/*
 * Shows one recommended Book inside a FrameLayout that wraps the item_library_recommend layout. A
 * caller assigns book and recommend, then calls bindView, which fills in the name and cover and
 * installs a click handler that reports the pair to listener. The layout is inflated lazily, the
 * first time binding is read. The two visibility listeners and sensorData are only held here.
 */
package app.framework.common.ui.library

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.ui.home.ItemSensorData
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.BookItemBinding3
import app.model.Book
import app.model.Recommend

private val BookItemBinding3.bookName get() = tvBookName
private val BookItemBinding3.cover get() = bookItemCover

class LibraryRecommendItem @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0)  {

    var listener: ((Book, Recommend) -> Unit)? = null
    @JvmField
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    @JvmField
    var fullVisibleChangeListener: ((isFullVisible: Boolean, blockId: String?, blockLinkId: String?) -> Unit)? = null
    lateinit var sensorData: ItemSensorData
    /**
     * bindView reads book at once and reads recommend only when the view is tapped; reading either
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var book: Book
    lateinit var recommend: Recommend

    fun setVisibleChangeListener(listener: ((Boolean, ItemSensorData) -> Unit)?) {
        visibleChangeListener = listener
    }
    fun setFullVisibleChangeListener(listener: ((isFullVisible: Boolean, blockId: String?, blockLinkId: String?) -> Unit)?) {
        fullVisibleChangeListener = listener
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    private val binding by lazy {
        val inflater = LayoutInflater.from(context)
        // Inflating against this view without attaching, and then adding the view explicitly,
        // gives the child layout params built by FrameLayout from the XML attributes.
        val rootView = inflater.inflate(R.layout.item_library_recommend, this, false)
        addView(rootView)
        BookItemBinding3.bind(rootView)
    }

    fun bindView() {
        binding.bookName.text = book.name
        Glide.with(binding.cover).load(book.cover?.vert ?: "")
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
            )
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(binding.cover)
        // Each bindView replaces the click listener, and the lambda reads book and recommend at
        // tap time, so it reports whichever pair was assigned last.
        setOnClickListener {
            listener?.invoke(book, recommend)
        }
    }
}
