package app.framework.common.ui.home.model_helpers

import app.framework.common.ui.home.epoxy_models.SnapCarouselModel

/** EpoxyModel.onMutation is protected; the carousel builders of this package reach it through this. */
internal fun SnapCarouselModel<*, *>.onMutation() = notifyMutation()
