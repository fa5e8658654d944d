/*
 * Epoxy model for the exchange title layout; bind sets nothing, so the layout shows exactly as
 * inflated.
 */
package app.framework.common.ui.exchange.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.ExchangeTitleBinding

abstract class ExchangeSkuTitle: ViewBindingEpoxyModelWithHolder<ExchangeTitleBinding>() {
    override fun ExchangeTitleBinding.bind() {
    }
}
