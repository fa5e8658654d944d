/*
 * A card that shows one book's title, name, cover and an add-to-library button, filled in by
 * bindView from fields the caller sets beforehand. Its layout is inflated on the first binding
 * access, so the frame stays empty until bindView runs. The button and the whole card both report
 * taps through the same listener, passing the tapped view, the book and the sensor data.
 */
package app.framework.common.ui.library.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.home.ItemSensorData
import app.ui.binding.BookCardBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.model.Book

class DialogSixItem constructor(context: Context) : FrameLayout(context, null, 0) {
    var listener: ((View, Book, ItemSensorData) -> Unit)? = null
    @JvmField
    var visibleChangeListener: ((visible: Boolean, bookSensorData: ItemSensorData) -> Unit)? = null
    @JvmField
    var fullVisibleChangeListener: ((visible: Boolean, title: String) -> Unit)? = null
    /**
     * book must be set before bindView, which reads it at once; sensorData is read only inside the
     * click handlers, so it must be set before the first tap.
     */
    lateinit var book: Book
    var inLib: Boolean = false
    @JvmField
    var title: String = ""

    fun setVisibleChangeListener(listener: ((visible: Boolean, bookSensorData: ItemSensorData) -> Unit)?) {
        visibleChangeListener = listener
    }
    fun setFullVisibleChangeListener(listener: ((visible: Boolean, title: String) -> Unit)?) {
        fullVisibleChangeListener = listener
    }

    // Inflates the card layout on first use and attaches it to this view.
    private val binding: BookCardBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_user_action_dialog_book, this, false)
        addView(view)
        BookCardBinding.bind(view)
    }
    lateinit var sensorData: ItemSensorData


    fun bindView() {
        binding.tvTitle.text = title
        binding.bookName.text = book.name
        // A book already in the library gets the added label and a disabled button, so only the
        // card itself still forwards taps.
        val text = context.getString(if (inLib) R.string.reader_setting_added else R.string.reader_setting_add_library)
        binding.btnAddLibrary.text = text
        binding.btnAddLibrary.isEnabled = !inLib
        binding.btnAddLibrary.setOnClickListener {
            listener?.invoke(it, book, sensorData)

        }
        binding.root.setOnClickListener {
            listener?.invoke(it, book, sensorData)
        }
        // The placeholder shows while the cover loads, the default cover replaces it on failure,
        // and a loaded image cross-fades in.
        Glide.with(binding.bookCover)
            .load(book.cover?.vert ?: "")
            .apply(
                (RequestOptions().placeholder(R.drawable.place_holder_cover) as RequestOptions)
                    .error(R.drawable.default_cover)
            )
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(
                binding.bookCover
            )
    }
}
