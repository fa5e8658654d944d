/*
 * Binds one payment channel into a selectable dialog row. bind picks a bundled icon for the
 * paypal, huawei and googleplay codes and loads paymentLogo through Glide for any other code. It
 * sets the container background and check mark from selected and hideSelectedIcon, and reports the
 * channel code to onChannelSelected on tap.
 */
package app.framework.common.ui.payment.epoxy_models

import androidx.core.view.isVisible
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.ChannelSelectItemBinding
import app.model.PaymentChannel

@EpoxyModelClass
abstract class PaymentChannelDialogItem : ViewBindingEpoxyModelWithHolder<ChannelSelectItemBinding>() {

    override fun ChannelSelectItemBinding.bind() {
        this.channelName.text = paymentChannel.channelName
        // The badge shows only for non-blank badgeText and a type other than 4; for example a
        // badge of "5% off" with type 4 stays hidden, though its text is still set on the next
        // line.
        this.tvChannelExtraDiscount.isVisible = !paymentChannel.badgeText.isNullOrBlank() && type != 4
        this.tvChannelExtraDiscount.text = paymentChannel.badgeText
        when (paymentChannel.channelCode) {
            "paypal" -> {
                this.channelIcon.setImageResource(R.drawable.ic_payment_channnel_paypal)
            }
            "huawei" -> {
                this.channelIcon.setImageResource(R.drawable.ic_payment_channnel_huawei)
            }
            "googleplay" -> {
                this.channelIcon.setImageResource(R.drawable.ic_payment_channel_googleplay)
            }
            else -> {
                Glide.with(this.channelIcon).asBitmap().load(paymentChannel.paymentLogo).transition(BitmapTransitionOptions.withCrossFade()).into(this.channelIcon)
            }
        }
        this.container.setBackgroundResource(
            when {
                selected -> {
                    R.drawable.bg_payment_item_channel_selected
                }
                else -> {
                    R.drawable.bg_payment_item_channel_unselected
                }
            }
        )
        // A selected row can still hide its check mark when hideSelectedIcon is true.
        this.ivSelected.isVisible = selected && !hideSelectedIcon
        this.container.setOnClickListener {
            onChannelSelected?.invoke(paymentChannel.channelCode)
        }
    }

    /**
     * Must be assigned before binding, because reading it unset throws.
     */
    @EpoxyAttribute
    lateinit var paymentChannel: PaymentChannel

    @EpoxyAttribute
    @JvmField var selected: Boolean = false

    @EpoxyAttribute
    @JvmField var hideSelectedIcon: Boolean = false

    @EpoxyAttribute
    @JvmField var type: Int = 0

    @EpoxyAttribute
    @JvmField var onChannelSelected: ((code: String) -> Unit)? = null

}
