/*
 * Collects carousel settings and child models into a CarouselSkusSnapModel through a builder that
 * is both a ModelCollector and a DataProviders. Models passed to add build up in a private list
 * that is sent to the model again on every add. Each setter writes straight to the model and
 * returns it, so chained calls continue on the model rather than on the builder. The size and
 * padding setters keep one option per group by clearing the rival bits in assignedAttributes and
 * resetting the rival fields.
 */
package app.framework.common.ui.home.model_helpers

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.epoxy_models.CarouselSkusSnap
import app.framework.common.ui.home.epoxy_models.CarouselSkusSnapModel
import app.framework.common.ui.home.epoxy_models.DataProviders
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener

/**
 * The default is a fresh CarouselSkusSnapModel, and it is the one object every setter below
 * mutates and returns.
 */
class EpoxyCarouselSkusSnapBuilder(
    internal val carouselSkusSnapModel: CarouselSkusSnapModel = CarouselSkusSnapModel()
) : ModelCollector,
    DataProviders {

    /**
     * Holds child models in call order; nothing removes entries, so the list only grows.
     */
    private val models = mutableListOf<EpoxyModel<*>>()

    /**
     * Sends the whole accumulated list on each call, so after adding A and then B the model's last
     * models call receives [A, B].
     */
    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        carouselSkusSnapModel.models(models)
    }

    // Bits 2..6 of assignedAttributes mark which of the mutually exclusive size and padding attributes is set.

    override fun hasFixedSize(hasFixedSize: Boolean): DataProviders {
        carouselSkusSnapModel.onMutation()
        carouselSkusSnapModel.hasFixedSize = hasFixedSize
        return carouselSkusSnapModel
    }

    override fun initialPrefetchItemCount(initialPrefetchItemCount: Int): DataProviders {
        // Bit 3 marks initialPrefetchItemCount and bit 2 marks numViewsToShowOnScreen; setting one
        // clears the other and zeroes its value. So numViewsToShowOnScreen(2.5f) followed by
        // initialPrefetchItemCount(4) leaves bit 3 set, bit 2 clear, numViewsToShowOnScreen at
        // 0.0f and a prefetch count of 4.
        carouselSkusSnapModel.assignedAttributes.set(3)
        carouselSkusSnapModel.assignedAttributes.clear(2)
        carouselSkusSnapModel.numViewsToShowOnScreen = 0.0f
        carouselSkusSnapModel.onMutation()
        carouselSkusSnapModel.initialPrefetchItemCount = initialPrefetchItemCount
        return carouselSkusSnapModel
    }

    override fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?): DataProviders {
        carouselSkusSnapModel.onMutation()
        carouselSkusSnapModel.itemDecoration = itemDecoration
        return carouselSkusSnapModel
    }

    override fun numViewsToShowOnScreen(numViewsToShowOnScreen: Float): DataProviders {
        // Mirror of initialPrefetchItemCount: whichever of the two is called later wins, and here
        // the prefetch count is reset to 0.
        carouselSkusSnapModel.assignedAttributes.set(2)
        carouselSkusSnapModel.assignedAttributes.clear(3)
        carouselSkusSnapModel.initialPrefetchItemCount = 0
        carouselSkusSnapModel.onMutation()
        carouselSkusSnapModel.numViewsToShowOnScreen = numViewsToShowOnScreen
        return carouselSkusSnapModel
    }

    override fun onBind(onBind: OnModelBoundListener<CarouselSkusSnapModel, CarouselSkusSnap>?): DataProviders {
        carouselSkusSnapModel.onMutation()
        carouselSkusSnapModel.onModelBoundListener = onBind
        return carouselSkusSnapModel
    }

    override fun onUnbind(onUnbind: OnModelUnboundListener<CarouselSkusSnapModel, CarouselSkusSnap>?): DataProviders {
        carouselSkusSnapModel.onMutation()
        carouselSkusSnapModel.onModelUnboundListener = onUnbind
        return carouselSkusSnapModel
    }

    override fun onVisibilityChanged(onVisibilityChanged: OnModelVisibilityChangedListener<CarouselSkusSnapModel, CarouselSkusSnap>?): DataProviders {
        carouselSkusSnapModel.onMutation()
        carouselSkusSnapModel.onModelVisibilityChangedListener = onVisibilityChanged
        return carouselSkusSnapModel
    }

    override fun onVisibilityStateChanged(onVisibilityStateChanged: OnModelVisibilityStateChangedListener<CarouselSkusSnapModel, CarouselSkusSnap>?): DataProviders {
        carouselSkusSnapModel.onMutation()
        carouselSkusSnapModel.onModelVisibilityStateChangedListener = onVisibilityStateChanged
        return carouselSkusSnapModel
    }

    override fun padding(padding: Carousel.Padding?): DataProviders {
        // Bits 6, 5 and 4 mark padding, paddingDp and paddingRes; each setter clears the other two
        // bits and resets their fields to null, -1 and 0. For example, paddingDp(8) after
        // paddingRes(r) leaves only bit 5 set and paddingRes at 0.
        carouselSkusSnapModel.assignedAttributes.set(6)
        carouselSkusSnapModel.assignedAttributes.clear(4)
        carouselSkusSnapModel.paddingRes = 0
        carouselSkusSnapModel.assignedAttributes.clear(5)
        carouselSkusSnapModel.paddingDp = -1
        carouselSkusSnapModel.onMutation()
        carouselSkusSnapModel.padding = padding
        return carouselSkusSnapModel
    }

    override fun paddingDp(paddingDp: Int): DataProviders {
        carouselSkusSnapModel.assignedAttributes.set(5)
        carouselSkusSnapModel.assignedAttributes.clear(4)
        carouselSkusSnapModel.paddingRes = 0
        carouselSkusSnapModel.assignedAttributes.clear(6)
        carouselSkusSnapModel.padding = null
        carouselSkusSnapModel.onMutation()
        carouselSkusSnapModel.paddingDp = paddingDp
        return carouselSkusSnapModel
    }

    override fun paddingRes(paddingRes: Int): DataProviders {
        carouselSkusSnapModel.assignedAttributes.set(4)
        carouselSkusSnapModel.assignedAttributes.clear(5)
        carouselSkusSnapModel.paddingDp = -1
        carouselSkusSnapModel.assignedAttributes.clear(6)
        carouselSkusSnapModel.padding = null
        carouselSkusSnapModel.onMutation()
        carouselSkusSnapModel.paddingRes = paddingRes
        return carouselSkusSnapModel
    }

    /**
     * The id overloads hand off to the model and return its result, so the model's own id handling
     * applies.
     */
    override fun id(id: Long): DataProviders = carouselSkusSnapModel.id(id)

    override fun id(
        id0: Long,
        id1: Long
    ): DataProviders = carouselSkusSnapModel.id(id0, id1)

    override fun id(key: CharSequence?): DataProviders = carouselSkusSnapModel.id(key)

    override fun id(
        key: CharSequence?,
        id: Long
    ): DataProviders = carouselSkusSnapModel.id(key, id)

    override fun id(
        key: CharSequence?,
        vararg otherKeys: CharSequence?
    ): DataProviders = carouselSkusSnapModel.id(key, *otherKeys)

    override fun id(vararg ids: Number?): DataProviders = carouselSkusSnapModel.id(*ids)

    /**
     * Passes the list to the model directly and skips the builder's private list; a later add
     * replaces it with that accumulated list.
     */
    override fun models(models: List<EpoxyModel<*>>): DataProviders = carouselSkusSnapModel.models(models)

    override fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): DataProviders = carouselSkusSnapModel.spanSizeOverride(callback)
}
