/*
 * Models added inside the block become children of the carousel, and the finished model is then
 * added to this collector and returned.
 */
package app.framework.common.ui.home.model_helpers

import app.framework.common.ui.home.epoxy_models.CarouselSkusSnapModel
import com.airbnb.epoxy.ModelCollector

fun ModelCollector.carouselSKusSnapBuilder(builder: EpoxyCarouselSkusSnapBuilder.() -> Unit): CarouselSkusSnapModel {
    val dataBuilder = EpoxyCarouselSkusSnapBuilder()
    dataBuilder.builder()
    add(dataBuilder.carouselSkusSnapModel)
    return dataBuilder.carouselSkusSnapModel
}
