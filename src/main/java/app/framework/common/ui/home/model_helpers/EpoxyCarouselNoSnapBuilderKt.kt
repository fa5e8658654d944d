/*
 * Runs the block on a new carousel builder, then adds the finished carousel model to this
 * collector and returns it.
 */
@file:JvmName("EpoxyCarouselNoSnapBuilderKt")

package app.framework.common.ui.home.model_helpers

import app.framework.common.ui.home.epoxy_models.CarouselNoSnapModel

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.carouselNoSnapBuilder(
    builder: (EpoxyCarouselNoSnapBuilder).() -> Unit
): CarouselNoSnapModel {
    val epoxyBuilder = EpoxyCarouselNoSnapBuilder()
    epoxyBuilder.builder()
    add(epoxyBuilder.carouselNoSnapModel)
    return epoxyBuilder.carouselNoSnapModel
}
