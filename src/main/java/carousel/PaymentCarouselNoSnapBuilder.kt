/*
 * Builds the Epoxy model for the payment channel carousel under a fixed id, and gives that model
 * its own carousel view plus chainable padding and decoration setters.
 */
package carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.epoxy_models.SnapCarouselModel
import app.framework.common.ui.payment.epoxy_models.PaymentCarouselNoSnap
import app.framework.common.ui.payment.epoxy_models.PaymentModelSource

/** Holds the checkout sheet's channel carousel model, which the controller fills and adds. */
class PaymentCarouselNoSnapBuilder {
    val model = PaymentCarouselNoSnapModel().id("paymentCarouselNoSnap")
}

/** The Epoxy model of PaymentCarouselNoSnap. */
class PaymentCarouselNoSnapModel : SnapCarouselModel<PaymentCarouselNoSnapModel, PaymentCarouselNoSnap>(), PaymentModelSource {
    override fun createCarousel(parent: ViewGroup) = PaymentCarouselNoSnap(parent.context)

    /**
     * Returns the model itself so calls chain. onMutation runs before the field changes, and the
     * padding also marks attribute bit 5 as assigned.
     */
    fun paddingDp(paddingDp: Int) = apply {
        onMutation()
        assignedAttributes.set(5)
        this.paddingDp = paddingDp
    }

    /**
     * Unlike paddingDp, this setter marks no assigned-attribute bit.
     */
    fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?) = apply {
        onMutation()
        this.itemDecoration = itemDecoration
    }
}
