/*
 * Epoxy model for one benefit row: it shows the desc text and loads icon into the row's image view
 * with Glide.
 */
package app.framework.common.ui.exchange.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.RightsBenefitItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.novanovel.app.R

/**
 * 权益 item类
 */
abstract class ExchangeRightsItem2:ViewBindingEpoxyModelWithHolder<RightsBenefitItemBinding>() {

    /**
     * Both attributes are lateinit, so each must be set before bind, or reading it throws.
     */
    @EpoxyAttribute
    @set:JvmName("assignDesc") lateinit var desc: String

    @EpoxyAttribute
    @set:JvmName("assignIcon") lateinit var icon: String

    override fun RightsBenefitItemBinding.bind() {
        tvBenefitDesc.text = desc
        // The fixed vip drawable shows while the image loads and stays if the load fails; the
        // image is cropped to fill and appears without a fade.
        Glide.with(rightsIv)
                .load(icon)
                .apply(
                        RequestOptions.errorOf(R.drawable.ic_vip_desc)
                                .placeholder(R.drawable.ic_vip_desc)
                                .centerCrop()
                                .dontAnimate()
                )
                .into(rightsIv)
    }
}
