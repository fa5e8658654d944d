/*
 * Epoxy header for the channel dialog. Its text is the current-payment-mode string when
 * currentMode is true and the channel title string otherwise, read from the bound view's
 * resources.
 */
package app.framework.common.ui.payment.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.novanovel.app.R
import app.ui.binding.SingleTextBinding2

@EpoxyModelClass
abstract class PaymentChannelTitleDialogItem : ViewBindingEpoxyModelWithHolder<SingleTextBinding2>() {

    override fun SingleTextBinding2.bind() {
        this.textView.text = if (currentMode) {
            this.root.context.resources.getString(R.string.current_payment_mode)
        } else {
            this.root.context.resources.getString(R.string.payment_channel_title)
        }
    }

    @EpoxyAttribute
    @JvmField var currentMode = false

}
