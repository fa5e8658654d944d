/*
 * Binds one payment channel into a selectable list row, mapping the paypal, huawei and googleplay
 * codes to bundled icons and loading paymentLogo with Glide for any other code. The container
 * background and check mark follow selected and hideSelectedIcon, and a tap passes the channel
 * code to onChannelSelected.
 */
package app.framework.common.ui.payment.epoxy_models

import androidx.core.view.isVisible
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.ChannelItemBinding
import app.model.PaymentChannel

@EpoxyModelClass
abstract class PaymentChannelItem : ViewBindingEpoxyModelWithHolder<ChannelItemBinding>() {

    override fun ChannelItemBinding.bind() {
        this.channelName.text = paymentChannel.channelName
        // The badge appears only when badgeText is non-blank and type is not 4.
        this.tvChannelExtraDiscount.isVisible = !paymentChannel.badgeText.isNullOrBlank() && type != 4
        this.tvChannelExtraDiscount.text = paymentChannel.badgeText
        // Cancelling any earlier Glide request on this recycled view keeps a late logo load for a
        // previous channel from replacing the bundled icon set below.
        Glide.with(this.channelIcon).clear(this.channelIcon)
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
        this.ivSelected.isVisible = selected && !hideSelectedIcon
        this.container.setOnClickListener {
            onChannelSelected?.invoke(paymentChannel.channelCode)
        }
    }

    /**
     * Must be set before binding, because reading it unset throws.
     */
    @EpoxyAttribute
    lateinit var paymentChannel: PaymentChannel

    @EpoxyAttribute
    @JvmField var selected: Boolean = false

    @EpoxyAttribute
    @JvmField var hideSelectedIcon: Boolean = false

    @EpoxyAttribute
    @JvmField var type: Int = 0

    /**
     * Invoked with channelCode, not the whole PaymentChannel; when null, taps do nothing.
     */
    @EpoxyAttribute
    @JvmField var onChannelSelected: ((code: String) -> Unit)? = null

}
