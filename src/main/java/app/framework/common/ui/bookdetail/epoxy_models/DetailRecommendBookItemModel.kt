/*
 * Builds a DetailRecommendBookItem in code. On each bind it copies the book, recommend, sensor
 * data and three callbacks onto that view, then calls bindContent, so the view works from the
 * values just set. Epoxy's visibility events are passed straight to the view's own
 * onVisibilityStateChanged. Every setter returns the model, so it is configured in one chain
 * before it is added.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.ViewGroup
import app.framework.common.ui.home.ItemSensorData
import app.model.Book
import app.model.Recommend
import com.airbnb.epoxy.EpoxyModel

/** One book of the detail page's recommend carousel; book, recommend and sensorData are required. */
class DetailRecommendBookItemModel : EpoxyModel<DetailRecommendBookItem>(), DetailModelMarker {
    /**
     * book, recommend and sensorData are lateinit, so bind throws
     * UninitializedPropertyAccessException when any of them was never set.
     */
    private lateinit var book: Book
    private lateinit var recommend: Recommend
    private var index = 0
    private lateinit var sensorData: ItemSensorData
    /**
     * The callbacks default to null, and bind hands them over as they are, so a model built
     * without them gives its view null listeners.
     */
    private var onItemClick: ((Book, Recommend, ItemSensorData) -> Unit)? = null
    private var onItemVisibleChange: ((Boolean, ItemSensorData) -> Unit)? = null
    private var onItemFullVisibleChange: ((Boolean, ItemSensorData) -> Unit)? = null

    fun setId(key: CharSequence) = apply { id(key) }
    fun setBook(book: Book) = apply { this.book = book }
    fun setRecommend(recommend: Recommend) = apply { this.recommend = recommend }
    fun setIndex(index: Int) = apply { this.index = index }
    fun setSensorData(sensorData: ItemSensorData) = apply { this.sensorData = sensorData }
    fun setOnItemClick(listener: (Book, Recommend, ItemSensorData) -> Unit) = apply { onItemClick = listener }
    fun setOnItemVisibleChange(listener: (Boolean, ItemSensorData) -> Unit) = apply { onItemVisibleChange = listener }
    fun setOnItemFullVisibleChange(listener: (Boolean, ItemSensorData) -> Unit) = apply { onItemFullVisibleChange = listener }

    override fun buildView(parent: ViewGroup): DetailRecommendBookItem = DetailRecommendBookItem(parent.context).apply {
        // WRAP_CONTENT lets the item view decide its own size instead of stretching to the parent.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * All fields are assigned before bindContent, so that call sees this model's values and not
     * those left by an earlier bind of the recycled view.
     */
    override fun bind(view: DetailRecommendBookItem) {
        view.book = book
        view.recommend = recommend
        view.sensorData = sensorData
        view.listener = onItemClick
        view.visibleChangeListener = onItemVisibleChange
        view.fullVisibleChangeListener = onItemFullVisibleChange
        view.bindContent()
    }

    /**
     * Epoxy reports visibility here, and the state is forwarded unchanged, so any reaction to
     * visibility lives in the view.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, view: DetailRecommendBookItem) {
        view.onVisibilityStateChanged(visibilityState)
    }

    /**
     * buildView supplies the view, so there is no layout id; calling this throws.
     */
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    // 0 lets Epoxy give each model class built in code its own view type.
    override fun getViewType(): Int = 0
}
