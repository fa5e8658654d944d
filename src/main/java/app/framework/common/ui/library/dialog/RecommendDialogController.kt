/*
 * Turns one LibraryRecommendItem into a list of book card models, one for each entry in its
 * book_list. It forwards user events from those cards to listeners set by the host. setData stores
 * the recommendation and rebuilds. setBookIds replaces the ids of books already in the library,
 * which decide each card's in-library flag. Clicks and visibility events from a card go through
 * private helpers, which call the matching listener only when one is set.
 */
package app.framework.common.ui.library.dialog

import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import com.airbnb.epoxy.EpoxyController
import com.novanovel.app.R
import app.framework.common.ui.library.book_list
import app.framework.common.ui.library.book_id
import app.framework.common.ui.library.recommend_id
import app.framework.common.ui.library.title

class RecommendDialogController : EpoxyController() {

  private var data: LibraryRecommendItem? = null

  private val bookIds: MutableList<Int> = arrayListOf()

  private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
  private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
  private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null

  override fun buildModels() {

    // Nothing is built until setData has been called.
    val data = data ?: return
    data.book_list.withIndex().forEach { (i, value) ->
      RecommendDialogSixItemModel().run {
        // The id joins the book id with its position, so the same book listed twice still gets two
        // distinct ids.
        stringId("recommendDialogSixItem ${value.book_id} $i")

        title(data.title)
        book(value)
        recommend(data)
        inLib(bookIds.contains(value.book_id))
        sensorData(ItemSensorData(value.book_id.toString(), i, i, 0, data.recommend_id.toString()))

        // A click on the add-library button sends type 12 with the book alone. Any other click on
        // the card sends type 1 with the book and recommendation as a Pair, plus the card's sensor
        // data.
        listener { view, book, recommend, sensorData ->
          if (view.id == R.id.btn_add_library) {
            onItemClicked(12, book)
          } else {
            onItemClicked(
              1,
              Pair(book, recommend), sensorData = sensorData
            )
          }
        }
        visibleChangeListener { visible, sensorData ->
          onItemVisibleChangeListener(visible, sensorData)
        }
        // The book id reported by the card is dropped, and only the recommendation id and
        // visibility are passed on.
        fullVisibleChangeListener { visible, _, recommendId ->
          onItemFullVisibleChangeListener(recommendId, visible)
        }
        addTo(this@RecommendDialogController)
      }
    }
  }

  fun setBookIds(bookIds: List<Int>) {
    this.bookIds.clear()
    this.bookIds.addAll(bookIds)
    // Without data, buildModels would produce nothing, so the rebuild is skipped. The ids are
    // still kept and apply on the next setData.
    if (data != null) requestModelBuild()
  }

  fun setData(recommend: LibraryRecommendItem) {
    data = recommend
    requestModelBuild()
  }

  private fun onItemClicked(
    type: Int,
    value: Any? = null,
    text: String? = null,
    sensorData: ItemSensorData? = null
  ) {
    epoxyOnItemClickListener?.onClick(type, value, text, sensorData)
  }

  private fun onItemFullVisibleChangeListener(recommendId: String, visible: Boolean) {
    // The third argument is always 0 from this path.
    bookItemFullVisibleChangeListener?.invoke(recommendId, visible, 0)
  }

  private fun onItemVisibleChangeListener(visible: Boolean, sensorData: ItemSensorData) {
    bookItemVisibleChangeListener?.invoke(visible, sensorData)
  }

  fun setOnBookItemFullVisibleChangeListener(value: ((String, Boolean, Int) -> Unit)?) {
    this.bookItemFullVisibleChangeListener = value
  }

  fun setOnBookItemVisibleChangeListener(value: ((Boolean, ItemSensorData) -> Unit)?) {
    this.bookItemVisibleChangeListener = value
  }

  fun setOnEpoxyItemClickedListener(value: EpoxyOnItemClickListener?) {
    this.epoxyOnItemClickListener = value
  }

}
