/*
 * Gathers Epoxy models one by one and keeps the controller's models in step with them.
 */
package app.payment

import app.framework.common.ui.payment.epoxy_models.PaymentController2
import app.framework.common.ui.payment.epoxy_models.PaymentModelSource
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

class PaymentModelCollector(
    private val controller: PaymentController2 = PaymentController2()
) :
    ModelCollector, PaymentModelSource {
    val models = ArrayList<EpoxyModel<*>>()

    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        // Passes the whole growing list on each add, not only the new model.
        controller.setModels(models)
    }
}
