/*
 * Wraps a CarouselNoSnapModel so a DSL block can both add child models and set carousel
 * attributes. Each add appends to a private list and hands the accumulated list to the model, so
 * the model holds every child added so far. Setters write straight into the model after calling
 * onMutation and return the model itself, so a chained call continues on the model rather than on
 * this builder. Attributes that exclude each other are tracked as bits in assignedAttributes:
 * setting one marks its bit, clears its rivals' bits and resets their values.
 */
package app.framework.common.ui.home.model_helpers

import androidx.recyclerview.widget.RecyclerView

import app.framework.common.ui.home.epoxy_models.CarouselNoSnap
import app.framework.common.ui.home.epoxy_models.CarouselNoSnapBuilder
import app.framework.common.ui.home.epoxy_models.CarouselNoSnapModel

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener

class EpoxyCarouselNoSnapBuilder(internal val carouselNoSnapModel: CarouselNoSnapModel = CarouselNoSnapModel()) :
    ModelCollector, CarouselNoSnapBuilder {

    /**
     * Children gathered through add, kept in insertion order.
     */
    private val models = mutableListOf<EpoxyModel<*>>()

    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        carouselNoSnapModel.models(models)
    }

    /**
     * Plain setters like this one change no bit in assignedAttributes.
     */
    fun hasFixedSize(hasFixedSize: Boolean): CarouselNoSnapBuilder {
        carouselNoSnapModel.onMutation()
        carouselNoSnapModel.hasFixedSize = hasFixedSize
        return carouselNoSnapModel
    }

    /**
     * Bit 3 marks the prefetch count and bit 2 marks views on screen; choosing one zeroes the
     * other, so only the last one set keeps a value.
     */
    fun initialPrefetchItemCount(initialPrefetchItemCount: Int): CarouselNoSnapBuilder {
        carouselNoSnapModel.assignedAttributes.set(3)
        carouselNoSnapModel.assignedAttributes.clear(2)
        carouselNoSnapModel.numViewsToShowOnScreen = 0.0f
        carouselNoSnapModel.onMutation()
        carouselNoSnapModel.initialPrefetchItemCount = initialPrefetchItemCount
        return carouselNoSnapModel
    }

    fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?): CarouselNoSnapBuilder {
        carouselNoSnapModel.onMutation()
        carouselNoSnapModel.itemDecoration = itemDecoration
        return carouselNoSnapModel
    }

    /**
     * Mirror of initialPrefetchItemCount: marks bit 2, clears bit 3 and zeroes the prefetch count.
     */
    fun numViewsToShowOnScreen(numViewsToShowOnScreen: Float): CarouselNoSnapBuilder {
        carouselNoSnapModel.assignedAttributes.set(2)
        carouselNoSnapModel.assignedAttributes.clear(3)
        carouselNoSnapModel.initialPrefetchItemCount = 0
        carouselNoSnapModel.onMutation()
        carouselNoSnapModel.numViewsToShowOnScreen = numViewsToShowOnScreen
        return carouselNoSnapModel
    }

    fun onBind(onModelBoundListener: OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapBuilder {
        carouselNoSnapModel.onMutation()
        carouselNoSnapModel.onModelBoundListener = onModelBoundListener
        return carouselNoSnapModel
    }

    fun onUnbind(onModelUnboundListener: OnModelUnboundListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapBuilder {
        carouselNoSnapModel.onMutation()
        carouselNoSnapModel.onModelUnboundListener = onModelUnboundListener
        return carouselNoSnapModel
    }

    fun onVisibilityChanged(onModelVisibilityChangedListener: OnModelVisibilityChangedListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapBuilder {
        carouselNoSnapModel.onMutation()
        carouselNoSnapModel.onModelVisibilityChangedListener = onModelVisibilityChangedListener
        return carouselNoSnapModel
    }

    fun onVisibilityStateChanged(onModelVisibilityStateChangedListener: OnModelVisibilityStateChangedListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapBuilder {
        carouselNoSnapModel.onMutation()
        carouselNoSnapModel.onModelVisibilityStateChangedListener = onModelVisibilityStateChangedListener
        return carouselNoSnapModel
    }

    /**
     * Padding is a three-way choice: bit 4 for a resource, bit 5 for dp and bit 6 for a Padding
     * object. This setter keeps the object and resets paddingRes to 0 and paddingDp to -1.
     */
    fun padding(padding: Carousel.Padding?): CarouselNoSnapBuilder {
        carouselNoSnapModel.assignedAttributes.set(6)
        carouselNoSnapModel.assignedAttributes.clear(4)
        carouselNoSnapModel.paddingRes = 0
        carouselNoSnapModel.assignedAttributes.clear(5)
        carouselNoSnapModel.paddingDp = -1
        carouselNoSnapModel.onMutation()
        carouselNoSnapModel.padding = padding
        return carouselNoSnapModel
    }

    /**
     * Keeps the dp value alone by clearing the resource form (0) and the object form (null).
     */
    fun paddingDp(paddingDp: Int): CarouselNoSnapBuilder {
        carouselNoSnapModel.assignedAttributes.set(5)
        carouselNoSnapModel.assignedAttributes.clear(4)
        carouselNoSnapModel.paddingRes = 0
        carouselNoSnapModel.assignedAttributes.clear(6)
        carouselNoSnapModel.padding = null
        carouselNoSnapModel.onMutation()
        carouselNoSnapModel.paddingDp = paddingDp
        return carouselNoSnapModel
    }

    /**
     * Keeps the resource alone by clearing the dp form (-1) and the object form (null).
     */
    fun paddingRes(paddingRes: Int): CarouselNoSnapBuilder {
        carouselNoSnapModel.assignedAttributes.set(4)
        carouselNoSnapModel.assignedAttributes.clear(5)
        carouselNoSnapModel.paddingDp = -1
        carouselNoSnapModel.assignedAttributes.clear(6)
        carouselNoSnapModel.padding = null
        carouselNoSnapModel.onMutation()
        carouselNoSnapModel.paddingRes = paddingRes
        return carouselNoSnapModel
    }

    /**
     * The id overloads forward to the model and return what it returns.
     */
    fun id(id: Long): CarouselNoSnapBuilder {
        return carouselNoSnapModel.id(id)
    }

    fun id(id1: Long, id2: Long): CarouselNoSnapBuilder {
        return carouselNoSnapModel.id(id1, id2)
    }

    fun id(key: CharSequence?): CarouselNoSnapBuilder {
        return carouselNoSnapModel.id(key)
    }

    fun id(key1: CharSequence?, id2: Long): CarouselNoSnapBuilder {
        return carouselNoSnapModel.id(key1, id2)
    }

    fun id(key1: CharSequence?, vararg otherKeys: CharSequence?): CarouselNoSnapBuilder {
        return carouselNoSnapModel.id(key1, *otherKeys)
    }

    fun id(vararg ids: Number?): CarouselNoSnapBuilder {
        return carouselNoSnapModel.id(*ids)
    }

    /**
     * Sets the model's children directly, bypassing the private list; a later add hands the model
     * that list again, replacing what was passed here.
     */
    fun models(models: MutableList<out EpoxyModel<*>>): CarouselNoSnapBuilder {
        return carouselNoSnapModel.models(models)
    }

    /**
     * Forwards to the model's spanSizeOverride and returns its result.
     */
    fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): CarouselNoSnapBuilder {
        return carouselNoSnapModel.spanSizeOverride(spanSizeOverride)
    }
}
