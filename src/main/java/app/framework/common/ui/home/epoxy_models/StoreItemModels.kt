/*
 * Epoxy models for the store home's rows; each creates its view in code, and in bind copies its
 * fields onto that view before calling the view's own bind method. StoreViewModel carries the
 * analytics data, the position and the visibility callbacks, and turns Epoxy visibility states
 * into those callbacks; StoreBookModel adds the book, its recommend section and a click listener.
 * Equality rests on each model's content() list plus realPos, so Epoxy rebinds a row when those
 * change but not when only a listener changes. LoadMoreItemModel stands apart as a plain spinner
 * footer with one fixed id.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.framework.common.ui.home.ItemSensorData
import app.model.Book
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

/**
 * Common part of the Epoxy models whose views the store home builds in code: full-width views by
 * default, the id and span setters returning the model, and the visibility states handed on as the
 * views' analytics callbacks (3 and 4 fully visible false/true, 5 and 6 visible true/false).
 */
abstract class StoreViewModel<M : StoreViewModel<M, V>, V : View> : EpoxyModel<V>() {
    /**
     * Visibility callbacks fire only while this is set, and the book models' bind requires it.
     */
    var sensorData: ItemSensorData? = null
    /**
     * Counts in equality, and the ranking model shows it as the rank.
     */
    var realPos = 0
    /**
     * Listeners are left out of equals and hashCode, so swapping one alone does not make Epoxy
     * rebind the row.
     */
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    protected val self: M get() = this as M

    abstract fun createView(context: Context): V

    /** What equals and hashCode compare besides the id. */
    protected abstract fun content(): List<Any?>

    /**
     * onMutation precedes each write so that Epoxy's debug validation can flag changes to a model
     * already added.
     */
    fun itemData(data: ItemSensorData): M = self.also { onMutation(); sensorData = data }
    fun currentPage(position: Int): M = self.also { onMutation(); realPos = position }
    fun onItemVisibleChangeListener(listener: ((Boolean, ItemSensorData) -> Unit)?): M =
        self.also { onMutation(); visibleChangeListener = listener }
    fun onItemFullVisibleChangeListener(listener: ((Boolean, ItemSensorData) -> Unit)?): M =
        self.also { onMutation(); fullVisibleChangeListener = listener }

    override fun buildView(parent: ViewGroup): View = createView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Never reached, because buildView makes the view; a layout resource is rejected.
     */
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    /** 0 lets Epoxy give each model class its own view type. */
    override fun getViewType(): Int = 0

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Turns on Epoxy's checks that the model is not changed after being added.
        addWithDebugValidation(controller)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: V) {
        val data = sensorData
        // Without analytics data no state is reported; the base handling below runs either way.
        if (data != null) {
            when (visibilityState) {
                3 -> fullVisibleChangeListener?.invoke(false, data)
                4 -> fullVisibleChangeListener?.invoke(true, data)
                5 -> visibleChangeListener?.invoke(true, data)
                6 -> visibleChangeListener?.invoke(false, data)
            }
        }
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * The id and span overrides return M, so a chain keeps the model's type.
     */
    override fun id(id: Long): M { super.id(id); return self }
    override fun id(key: CharSequence?): M { super.id(key); return self }
    override fun id(vararg ids: Number?): M { super.id(*ids); return self }
    override fun spanSizeOverride(spanSizeCallback: SpanSizeOverrideCallback?): M {
        super.spanSizeOverride(spanSizeCallback)
        return self
    }

    /**
     * The class must match exactly and content is compared element by element, so the equals
     * methods of Book, StoreRecommend and ItemSensorData decide whether the row is rebound.
     * Example: the same book at realPos 2 and at realPos 3 gives unequal models.
     */
    override fun equals(other: Any?): Boolean =
        other === this || (other is StoreViewModel<*, *> && other.javaClass == javaClass && super.equals(other) &&
            content() == other.content() && realPos == other.realPos)

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + content().hashCode()) + realPos
}

/** A book with its recommend section, clicked as (book, recommend, from, analytics data). */
abstract class StoreBookModel<M : StoreBookModel<M, V>, V : View> : StoreViewModel<M, V>() {
    var book: Book? = null
    var recommend: StoreRecommend? = null
    var listener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? = null

    fun book(book: Book): M = self.also { onMutation(); this.book = book }
    fun recommend(recommend: StoreRecommend): M = self.also { onMutation(); this.recommend = recommend }
    fun onItemClicked(listener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)?): M =
        self.also { onMutation(); this.listener = listener }

    /**
     * The click listener is not part of equality.
     */
    override fun content(): List<Any?> = listOf(book, recommend, sensorData)
}

/** Three-column book cell (BookGridItem). */
class BookGridItemModel_ : StoreBookModel<BookGridItemModel_, BookGridItem>() {
    override fun createView(context: Context) = BookGridItem(context)

    override fun bind(view: BookGridItem) {
        super.bind(view)
        // The !! makes bind throw NullPointerException when book, recommend or the analytics data
        // were not set before the model was added.
        view.book = book!!
        view.recommend = recommend!!
        view.sensorData = sensorData!!
        view.listener = listener
        view.visibleChangeListener = visibleChangeListener
        view.fullVisibleChangeListener = fullVisibleChangeListener
        // Called after every field is copied, so it runs with this model's values.
        view.bindBook()
    }
}

/** Full-width book row (BookListItem). */
class BookListItemModel_ : StoreBookModel<BookListItemModel_, BookListItem>() {
    override fun createView(context: Context) = BookListItem(context)

    override fun bind(view: BookListItem) {
        super.bind(view)
        view.book = book!!
        view.recommend = recommend!!
        view.sensorData = sensorData!!
        view.listener = listener
        view.visibleChangeListener = visibleChangeListener
        view.fullVisibleChangeListener = fullVisibleChangeListener
        // Follows the same copy-then-bind order as the grid cell, ending in bindData.
        view.bindData()
    }
}

/** A "you may also like" book row (BookLikeItem), clicked as (book, analytics data). */
class BookLikeItemModel_ : StoreViewModel<BookLikeItemModel_, BookLikeItem>() {
    var book: Book? = null
    var listener: ((Book, ItemSensorData) -> Unit)? = null
    var tagListener: ((String, String) -> Unit)? = null

    /**
     * also returns the model itself as BookLikeItemModel_, so chains keep the concrete type.
     */
    fun book(book: Book) = also { onMutation(); this.book = book }
    fun onItemClicked(listener: ((Book, ItemSensorData) -> Unit)?) = also { onMutation(); this.listener = listener }
    fun onTagClicked(listener: ((String, String) -> Unit)?) = also { onMutation(); tagListener = listener }

    override fun createView(context: Context) = BookLikeItem(context)
    /**
     * Neither the click listener nor the tag listener counts in equality.
     */
    override fun content(): List<Any?> = listOf(book, sensorData)

    override fun bind(view: BookLikeItem) {
        super.bind(view)
        view.book = book!!
        view.sensorData = sensorData!!
        view.listener = listener
        view.tagListener = tagListener
        view.visibleChangeListener = visibleChangeListener
        view.fullVisibleChangeListener = fullVisibleChangeListener
        view.bindBook()
    }
}

/** The banner pager row (HomeBannerItem). */
class HomeBannerItem_ : StoreViewModel<HomeBannerItem_, HomeBannerItem>() {
    var banners: List<StoreRecommendBanner> = emptyList()
    var listener: ((Int, StoreRecommendBanner) -> Unit)? = null
    var bannerVisibleChangeListener: ((StoreRecommendBanner, Int, Boolean) -> Unit)? = null

    fun banners(banners: List<StoreRecommendBanner>) = also { onMutation(); this.banners = banners }
    fun onItemClickedListener(listener: ((Int, StoreRecommendBanner) -> Unit)?) = also { onMutation(); this.listener = listener }
    fun onBannerVisibleChangeListener(listener: ((StoreRecommendBanner, Int, Boolean) -> Unit)?) =
        also { onMutation(); bannerVisibleChangeListener = listener }

    override fun createView(context: Context) = HomeBannerItem(context)
    /**
     * Only the banner list and realPos decide this row's equality.
     */
    override fun content(): List<Any?> = listOf(banners)

    override fun bind(view: HomeBannerItem) {
        super.bind(view)
        view.banners = banners
        view.listener = listener
        // The banner's own (banner, index, visible) listener goes to the view; the base visibility
        // listeners are not passed on.
        view.visibleChangeListener = bannerVisibleChangeListener
        view.bindBanners()
    }

    /** The banner reports its own visibility from the list's visibility states. */
    override fun onVisibilityStateChanged(visibilityState: Int, view: HomeBannerItem) {
        // The view receives the raw Epoxy state before the base handling, which still reports
        // through sensorData if it was set.
        view.onScrollStateChanged(visibilityState)
        super.onVisibilityStateChanged(visibilityState, view)
    }
}

/** The row of top tags (TopTagsItem), clicked as the tag name. */
class TopTagsItemModel_ : StoreViewModel<TopTagsItemModel_, TopTagsItem>() {
    var recommend: StoreRecommend? = null
    var listener: ((String) -> Unit)? = null

    fun recommend(recommend: StoreRecommend) = also { onMutation(); this.recommend = recommend }
    fun onItemClickedListener(listener: ((String) -> Unit)?) = also { onMutation(); this.listener = listener }

    override fun createView(context: Context) = TopTagsItem(context)
    override fun content(): List<Any?> = listOf(recommend)

    override fun bind(view: TopTagsItem) {
        super.bind(view)
        // Throws NullPointerException if no recommend was set.
        view.recommend = recommend!!
        view.listener = listener
        view.bindTags()
    }
}

/** The row of channel entries (ChannelsItem), clicked as (channel id, channel name). */
class ChannelsItemModel_ : StoreViewModel<ChannelsItemModel_, ChannelsItem>() {
    var recommend: StoreRecommend? = null
    var listener: ((String, String) -> Unit)? = null

    fun recommend(recommend: StoreRecommend) = also { onMutation(); this.recommend = recommend }
    fun onItemClicked(listener: ((String, String) -> Unit)?) = also { onMutation(); this.listener = listener }

    override fun createView(context: Context) = ChannelsItem(context)
    override fun content(): List<Any?> = listOf(recommend)

    override fun bind(view: ChannelsItem) {
        super.bind(view)
        view.recommend = recommend!!
        view.listener = listener
        view.refreshChannels()
    }

    override fun unbind(view: ChannelsItem) {
        super.unbind(view)
        // Pairs with refreshChannels in bind by calling the view's unbindTouchListener each time
        // the row is unbound.
        view.unbindTouchListener()
    }
}

/** The footer shown while the next page loads: a small spinner. */
class LoadMoreItemModel : EpoxyModel<View>() {
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    /**
     * A full-width FrameLayout holding a ProgressBar centred at its own size.
     */
    override fun buildView(parent: ViewGroup): View = FrameLayout(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(ProgressBar(parent.context), FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ))
    }

    /** The one id every loading footer uses, under the names the controllers call it by. */
    fun assignId() = also { super.id("loadMoreItem") }
    /**
     * Gives the same fixed id as assignId.
     */
    fun withDefaultId() = assignId()

    fun setSpanSize(callback: SpanSizeOverrideCallback?) = spanSizeOverride(callback)

    /**
     * Returns the footer type, so chained calls stay on LoadMoreItemModel.
     */
    override fun id(key: CharSequence?): LoadMoreItemModel { super.id(key); return this }
    override fun id(vararg ids: Number?): LoadMoreItemModel {
        // A call with no ids assigns the fixed footer id instead of an empty id; any ids given are
        // used as they are.
        if (ids.isEmpty()) assignId() else super.id(*ids)
        return this
    }
    override fun spanSizeOverride(spanSizeCallback: SpanSizeOverrideCallback?): LoadMoreItemModel {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }
}

/** A book of a ranking carousel on the store home (the BookRankingSmallItem view). */
class BookRankingItemModel_ : StoreBookModel<BookRankingItemModel_, BookRankingSmallItem>() {
    override fun createView(context: Context) = BookRankingSmallItem(context)

    override fun bind(view: BookRankingSmallItem) {
        super.bind(view)
        view.book = book!!
        view.recommend = recommend!!
        view.sensorData = sensorData!!
        // realPos doubles as the rank the view shows.
        view.rank = realPos
        // Adapts the four-argument click listener to the view's three-argument one, passing
        // recommend.action as the from argument: a click on book b of recommend r with data s
        // calls listener(b, r, r.action, s). With no listener set, the view's listener is null.
        view.listener = listener?.let { onClick -> { b, r, s -> onClick(b, r, r.action, s) } }
        view.visibleChangeListener = visibleChangeListener
        view.fullVisibleChangeListener = fullVisibleChangeListener
        view.bindBook()
    }
}
