package app.framework.common.ui.payment.epoxy_models

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

/**
 * Shows the models handed to it (PaymentModelCollector's list), the way PaymentHorizontalScroller's
 * controller does.
 */
class PaymentController2 : EpoxyController() {

    private var currentModels: List<EpoxyModel<*>> = emptyList()

    fun setModels(models: List<EpoxyModel<*>>) {
        currentModels = models
        requestModelBuild()
    }

    override fun buildModels() {
        add(currentModels)
    }
}
