/*
 * Book card view for the recommendation dialog. Callers set the title, book, recommendation,
 * sensor data and in-library flag, then call bindBook to push them into the inflated layout. Click
 * handlers on the card root and on its add button call the same listener with the clicked view, so
 * the receiver can tell the two apart by view id.
 */
package app.framework.common.ui.library.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.home.ItemSensorData
import app.ui.binding.BookCardBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R

class RecommendDialogSixItem : FrameLayout {

  /**
   * Inflated and attached as a child on first access, which happens in bindBook.
   */
  private val binding by lazy {
    val view = LayoutInflater.from(context).inflate(R.layout.item_user_action_dialog_book, this, false)
    addView(view)
    BookCardBinding.bind(view)
  }


  @JvmField
  var titleText: String = ""
  /**
   * book is read directly in bindBook. recommend and sensorData are read only when a click fires,
   * and each one throws if it is still unset at that point.
   */
  lateinit var recommend: LibraryRecommendItem
  lateinit var book: LibraryRecommendBookItem
  lateinit var sensorData: ItemSensorData
  var inLib: Boolean = false

  var listener: ((View, book: LibraryRecommendBookItem, recommend: LibraryRecommendItem, sensorData: ItemSensorData) -> Unit)? =
    null

  @JvmField
  var fullVisibleChangeListener: ((visible: Boolean, bookId: String, recommendId: String) -> Unit)? =
    null

  fun setVisibleChangeListener(listener: ((visible: Boolean, sensorData: ItemSensorData) -> Unit)?) {
      visibleChangeListener = listener
  }
  fun setFullVisibleChangeListener(listener: ((visible: Boolean, bookId: String, recommendId: String) -> Unit)?) {
      fullVisibleChangeListener = listener
  }

  @JvmField
  var visibleChangeListener: ((visible: Boolean, sensorData: ItemSensorData) -> Unit)? = null

  /**
   * Passes 0 as the default style attribute and no attribute set.
   */
  constructor(context: Context) : super(context, null, DEFAULT_VALUE)

  fun bindBook() {
    with(binding) {
      tvTitle.text = titleText

      bookName.text = book.name
      // A book already in the library shows the added label, and its button is disabled, so the
      // button's click listener does not fire.
      btnAddLibrary.text = context.getString(
        if (inLib) R.string.reader_setting_added else R.string.reader_setting_add_library
      )
      btnAddLibrary.isEnabled = !inLib
      btnAddLibrary.setOnClickListener {
        listener?.invoke(btnAddLibrary, book, recommend, sensorData)
      }
      root.setOnClickListener {
        listener?.invoke(root, book, recommend, sensorData)
      }
      // Cover image, with placeholder and fallback drawables
      Glide.with(bookCover)
        .load(book.cover ?: "")
        .apply(
          (RequestOptions().placeholder(R.drawable.place_holder_cover) as RequestOptions)
            .error(R.drawable.default_cover)
        )
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(bookCover)
    }
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }

}
