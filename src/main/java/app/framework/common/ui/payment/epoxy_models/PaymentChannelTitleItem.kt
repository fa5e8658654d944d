/*
 * Epoxy header model that shows the current-payment-mode string when currentMode is true and the
 * payment channel title otherwise, looking both up through the root view's context on each bind.
 */
package app.framework.common.ui.payment.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.novanovel.app.R
import app.ui.binding.SingleTextBinding3

@EpoxyModelClass
abstract class PaymentChannelTitleItem : ViewBindingEpoxyModelWithHolder<SingleTextBinding3>() {

    override fun SingleTextBinding3.bind() {
        this.text.text = if (currentMode) {
            this.root.context.resources.getString(R.string.current_payment_mode)
        } else {
            this.root.context.resources.getString(R.string.payment_channel_title)
        }
    }

    @EpoxyAttribute
    @JvmField var currentMode = false

}
