/*
 * Shows one recommended book as a grid cell. bindContent loads the cover with Glide, sets the name
 * and an optional tag label, and sends row clicks to listener with book, recommend and sensorData.
 * onVisibilityStateChanged turns integer visibility states into calls to the two visibility
 * listeners, each passing sensorData. book must be set before bindContent. recommend and
 * sensorData must be set before a click happens or a visibility state from 3 to 6 arrives.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.framework.common.ui.home.ItemSensorData
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.BookItemBinding4
import java.util.Objects
import app.model.Book
import app.model.Recommend

class DetailRecommendBookItem(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val defaultCode = 0
    }

    lateinit var book: Book
    lateinit var recommend: Recommend

    lateinit var sensorData: ItemSensorData
    var listener: ((Book, Recommend, ItemSensorData) -> Unit)? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    private val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_book_detail_grid, this, false)
        addView(view)
        BookItemBinding4.bind(view)
    }

    /**
     * Reading binding.rootView forces the lazy inflation if it has not happened yet. The string
     * and hash results are discarded.
     */
    fun logState() {
        Objects.toString(binding.rootView)
        System.identityHashCode(this)
    }

    // States 3 and 4 report full visibility, 5 and 6 partial visibility.
    fun onVisibilityStateChanged(visibilityState: Int) {
        // State 3 reports full visibility lost and state 4 reports it gained. State 5 reports
        // partial visibility gained and state 6 reports it lost. States 1 to 6 touch binding,
        // which forces inflation. State 0 reads the view's own rootView instead, and any other
        // value does nothing.
        when (visibilityState) {
            0 -> {
                Objects.toString(rootView)
            }

            1 -> {
                Objects.toString(binding.rootView)
            }

            2 -> {
                Objects.toString(binding.rootView)
            }

            3 -> {
                fullVisibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.rootView)
            }

            4 -> {
                fullVisibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.rootView)
            }

            5 -> {
                visibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.rootView)
            }

            6 -> {
                visibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.rootView)
            }

            else -> {

            }
        }
    }

    fun bindContent() {
        // A null cover or a null vert becomes an empty string rather than a null model. The
        // placeholder shows while loading, the error drawable shows on failure, and a loaded
        // bitmap cross-fades in.
        Glide.with(binding.bookItemCover).asBitmap()
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(binding.bookItemCover)

        binding.bookItemName.text = book.name
        binding.bookAddText.text = book.bookTag
        // An empty bookTag hides the tag label so no blank chip is shown.
        binding.bookAddText.isVisible = book.bookTag.isNotEmpty()
        // The lambda reads the properties when the click happens, so it reports whatever book,
        // recommend and sensorData hold at that moment. Each bind replaces the previous click
        // listener.
        binding.rootView.setOnClickListener {
            listener?.invoke(book, recommend, sensorData)
        }
    }
}
