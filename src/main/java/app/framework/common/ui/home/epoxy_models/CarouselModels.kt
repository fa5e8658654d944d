/*
 * Defines Epoxy models for carousel rows whose views are built in code. SnapCarouselModel holds
 * the child models and carousel settings, and in bind applies those settings to the Carousel its
 * subclass creates before handing over the children. Setters call onMutation before writing, and
 * the size and padding setters maintain assignedAttributes so that bind applies one setting per
 * group. CarouselSkusSnapModel implements those setters itself through DataProviders, while
 * CarouselNoSnapModel only supplies its view. Equality compares every setting and child model but
 * compares listeners only by presence, and that decides when Epoxy rebinds a row.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import java.util.BitSet

/**
 * The Epoxy model of a carousel row built in code: the child models plus the carousel settings.
 * Of the size settings, bit 2 of assignedAttributes marks numViewsToShowOnScreen and bit 3
 * initialPrefetchItemCount; of the padding settings, bit 4 paddingRes, bit 5 paddingDp and bit 6
 * padding. The builders in model_helpers keep each group exclusive.
 */
abstract class SnapCarouselModel<M : SnapCarouselModel<M, V>, V : Carousel> : EpoxyModel<V>(), GeneratedModel<V> {
    /**
     * bind reads bits 2, 3, 4 and 6; bit 5 is only ever written, because the padding else branch
     * serves both the paddingDp case and the case with no padding setting.
     */
    val assignedAttributes = BitSet(7)
    var hasFixedSize = false
    var numViewsToShowOnScreen = 0f
    var initialPrefetchItemCount = 0
    var paddingRes = 0
    /**
     * Starts as Carousel.NO_VALUE_SET, so a model given no padding setting still calls
     * setPaddingDp with this value in bind.
     */
    var paddingDp = Carousel.NO_VALUE_SET
    var padding: Carousel.Padding? = null
    var itemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Handed to the carousel in full on every bind and compared by list equality, so a rebuilt
     * list of equal models counts as unchanged.
     */
    var childModels: List<EpoxyModel<*>> = emptyList()
    var onModelBoundListener: OnModelBoundListener<M, V>? = null
    var onModelUnboundListener: OnModelUnboundListener<M, V>? = null
    var onModelVisibilityChangedListener: OnModelVisibilityChangedListener<M, V>? = null
    var onModelVisibilityStateChangedListener: OnModelVisibilityStateChangedListener<M, V>? = null

    abstract fun createCarousel(parent: ViewGroup): V

    /**
     * The cast holds only when M is the subclass itself, as it is for CarouselNoSnapModel and
     * CarouselSkusSnapModel.
     */
    @Suppress("UNCHECKED_CAST")
    private val self: M get() = this as M

    /** onMutation for the builders, which live in another package. */
    fun notifyMutation() = onMutation()

    /**
     * onMutation runs before the write so that Epoxy's debug validation can flag a change to a
     * model already added to a controller.
     */
    fun models(models: List<EpoxyModel<*>>): M {
        onMutation()
        childModels = models
        return self
    }

    /**
     * Every carousel row spans the parent's width and wraps its height.
     */
    override fun buildView(parent: ViewGroup): View = createCarousel(parent).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Never reached, because buildView supplies the view, so a layout resource is rejected
     * outright.
     */
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    /**
     * Returning 0 lets Epoxy derive the view type from the model class.
     */
    override fun getViewType(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != javaClass || !super.equals(other)) return false
        other as SnapCarouselModel<*, *>
        // The Float is compared with compareTo, so NaN equals NaN. Listeners count only as set or
        // unset, so replacing one listener with another leaves the model equal and Epoxy does not
        // rebind the row.
        return hasFixedSize == other.hasFixedSize &&
            numViewsToShowOnScreen.compareTo(other.numViewsToShowOnScreen) == 0 &&
            initialPrefetchItemCount == other.initialPrefetchItemCount &&
            paddingRes == other.paddingRes &&
            paddingDp == other.paddingDp &&
            padding == other.padding &&
            itemDecoration == other.itemDecoration &&
            childModels == other.childModels &&
            (onModelBoundListener == null) == (other.onModelBoundListener == null) &&
            (onModelUnboundListener == null) == (other.onModelUnboundListener == null) &&
            (onModelVisibilityChangedListener == null) == (other.onModelVisibilityChangedListener == null) &&
            (onModelVisibilityStateChangedListener == null) == (other.onModelVisibilityStateChangedListener == null)
    }

    /**
     * Hashes the same fields as equals, with listeners again reduced to presence, so equal models
     * hash alike.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + listOf(
        hasFixedSize, numViewsToShowOnScreen, initialPrefetchItemCount, paddingRes, paddingDp, padding,
        itemDecoration, childModels, onModelBoundListener != null, onModelUnboundListener != null,
        onModelVisibilityChangedListener != null, onModelVisibilityStateChangedListener != null
    ).hashCode()

    override fun bind(carousel: V) {
        super.bind(carousel)
        // Bit 3 is tested first, so prefetch wins if both bits are set; with neither set, the
        // carousel keeps its own size setting. Example: numViewsToShowOnScreen(2.5f) then
        // initialPrefetchItemCount(4) leaves only bit 3, and bind calls
        // setInitialPrefetchItemCount(4).
        when {
            assignedAttributes.get(3) -> carousel.setInitialPrefetchItemCount(initialPrefetchItemCount)
            assignedAttributes.get(2) -> carousel.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
        }
        when {
            assignedAttributes.get(4) -> carousel.setPaddingRes(paddingRes)
            assignedAttributes.get(6) -> carousel.setPadding(padding)
            else -> carousel.setPaddingDp(paddingDp)
        }
        carousel.setHasFixedSize(hasFixedSize)
        val decoration = itemDecoration
        // Adds the decoration only to a carousel that has none, so rebinding a recycled view does
        // not stack copies; a carousel that already holds a decoration keeps it.
        if (decoration != null && carousel.itemDecorationCount == 0) {
            carousel.addItemDecoration(decoration)
        }
        // The children go in last, after the size and padding settings above are in place.
        carousel.setModels(childModels)
    }

    override fun unbind(carousel: V) {
        super.unbind(carousel)
        onModelUnboundListener?.onModelUnbound(self, carousel)
        // clear drops the child models, so a recycled carousel shows none of the previous row's
        // items.
        carousel.clear()
    }

    override fun handlePreBind(holder: EpoxyViewHolder, carousel: V, position: Int) {
        // Epoxy's check that the model's hash still matches the one recorded when it was added;
        // addWithDebugValidation in addTo enables it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(carousel: V, position: Int) {
        // The bound listener runs before the second check, so a listener that mutates the model is
        // caught there.
        onModelBoundListener?.onModelBound(self, carousel, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, carousel: V) {
        onModelVisibilityStateChangedListener?.onVisibilityStateChanged(self, carousel, visibilityState)
        super.onVisibilityStateChanged(visibilityState, carousel)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, carousel: V
    ) {
        onModelVisibilityChangedListener?.onVisibilityChanged(
            self, carousel, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth
        )
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, carousel)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Each id and span override returns M, so a chain started on a subclass keeps its type; for
     * CarouselSkusSnapModel these also implement the matching DataProviders methods.
     */
    override fun id(id: Long): M { super.id(id); return self }
    override fun id(id1: Long, id2: Long): M { super.id(id1, id2); return self }
    override fun id(key: CharSequence?): M { super.id(key); return self }
    override fun id(key: CharSequence?, id: Long): M { super.id(key, id); return self }
    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): M { super.id(key, *otherKeys); return self }
    override fun id(vararg ids: Number?): M { super.id(*ids); return self }
    override fun spanSizeOverride(spanSizeCallback: SpanSizeOverrideCallback?): M {
        super.spanSizeOverride(spanSizeCallback)
        return self
    }
}

/** Horizontal carousel without snapping (CarouselNoSnap). */
class CarouselNoSnapModel : SnapCarouselModel<CarouselNoSnapModel, CarouselNoSnap>(), CarouselNoSnapBuilder {
    override fun createCarousel(parent: ViewGroup) = CarouselNoSnap(parent.context)
}

/** The builder type of CarouselSkusSnapModel: the settings EpoxyCarouselSkusSnapBuilder forwards. */
interface DataProviders {
    /**
     * Every method here returns DataProviders, but CarouselSkusSnapModel overrides them with
     * return type CarouselSkusSnapModel, so chains on the model itself keep the concrete type.
     */
    fun hasFixedSize(hasFixedSize: Boolean): DataProviders
    fun initialPrefetchItemCount(initialPrefetchItemCount: Int): DataProviders
    fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?): DataProviders
    fun numViewsToShowOnScreen(numViewsToShowOnScreen: Float): DataProviders
    fun onBind(onBind: OnModelBoundListener<CarouselSkusSnapModel, CarouselSkusSnap>?): DataProviders
    fun onUnbind(onUnbind: OnModelUnboundListener<CarouselSkusSnapModel, CarouselSkusSnap>?): DataProviders
    fun onVisibilityChanged(onVisibilityChanged: OnModelVisibilityChangedListener<CarouselSkusSnapModel, CarouselSkusSnap>?): DataProviders
    fun onVisibilityStateChanged(onVisibilityStateChanged: OnModelVisibilityStateChangedListener<CarouselSkusSnapModel, CarouselSkusSnap>?): DataProviders
    fun padding(padding: Carousel.Padding?): DataProviders
    fun paddingDp(paddingDp: Int): DataProviders
    fun paddingRes(paddingRes: Int): DataProviders
    fun id(id: Long): DataProviders
    fun id(id1: Long, id2: Long): DataProviders
    fun id(key: CharSequence?): DataProviders
    fun id(key: CharSequence?, id: Long): DataProviders
    fun id(key: CharSequence?, vararg otherKeys: CharSequence?): DataProviders
    fun id(vararg ids: Number?): DataProviders
    fun models(models: List<EpoxyModel<*>>): DataProviders
    fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): DataProviders
}

/** Three-column grid carousel (CarouselSkusSnap). */
class CarouselSkusSnapModel : SnapCarouselModel<CarouselSkusSnapModel, CarouselSkusSnap>(), DataProviders {
    override fun createCarousel(parent: ViewGroup) = CarouselSkusSnap(parent.context)

    override fun hasFixedSize(hasFixedSize: Boolean) = apply { onMutation(); this.hasFixedSize = hasFixedSize }
    override fun initialPrefetchItemCount(initialPrefetchItemCount: Int) = apply {
        // Setting the prefetch count clears bit 2 and resets numViewsToShowOnScreen to 0f, so only
        // one size setting reaches bind.
        assignedAttributes.set(3); assignedAttributes.clear(2); numViewsToShowOnScreen = 0f
        onMutation(); this.initialPrefetchItemCount = initialPrefetchItemCount
    }
    override fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?) = apply { onMutation(); this.itemDecoration = itemDecoration }
    override fun numViewsToShowOnScreen(numViewsToShowOnScreen: Float) = apply {
        assignedAttributes.set(2); assignedAttributes.clear(3); initialPrefetchItemCount = 0
        onMutation(); this.numViewsToShowOnScreen = numViewsToShowOnScreen
    }
    override fun onBind(onBind: OnModelBoundListener<CarouselSkusSnapModel, CarouselSkusSnap>?) = apply { onMutation(); onModelBoundListener = onBind }
    override fun onUnbind(onUnbind: OnModelUnboundListener<CarouselSkusSnapModel, CarouselSkusSnap>?) = apply { onMutation(); onModelUnboundListener = onUnbind }
    override fun onVisibilityChanged(onVisibilityChanged: OnModelVisibilityChangedListener<CarouselSkusSnapModel, CarouselSkusSnap>?) =
        apply { onMutation(); onModelVisibilityChangedListener = onVisibilityChanged }
    override fun onVisibilityStateChanged(onVisibilityStateChanged: OnModelVisibilityStateChangedListener<CarouselSkusSnapModel, CarouselSkusSnap>?) =
        apply { onMutation(); onModelVisibilityStateChangedListener = onVisibilityStateChanged }
    override fun padding(padding: Carousel.Padding?) = apply {
        // Each padding setter sets its own bit and clears the other two along with their values
        // (paddingRes 0, paddingDp -1, padding null). Example: paddingRes(r) then paddingDp(8)
        // leaves only bit 5 with paddingRes 0, and bind falls through to setPaddingDp(8).
        assignedAttributes.set(6); assignedAttributes.clear(4); paddingRes = 0; assignedAttributes.clear(5); paddingDp = -1
        onMutation(); this.padding = padding
    }
    override fun paddingDp(paddingDp: Int) = apply {
        assignedAttributes.set(5); assignedAttributes.clear(4); paddingRes = 0; assignedAttributes.clear(6); padding = null
        onMutation(); this.paddingDp = paddingDp
    }
    override fun paddingRes(paddingRes: Int) = apply {
        assignedAttributes.set(4); assignedAttributes.clear(5); paddingDp = -1; assignedAttributes.clear(6); padding = null
        onMutation(); this.paddingRes = paddingRes
    }
    /**
     * One body serves both the base spanSizeOverride and the DataProviders version; it delegates
     * to the base, so the result is this model.
     */
    override fun spanSizeOverride(callback: SpanSizeOverrideCallback?) = apply { super.spanSizeOverride(callback) }
}
