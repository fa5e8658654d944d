package app.framework.common.ui.rewards.dialog

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import app.ui.binding.PrizeItemBinding
import app.model.PrizeItem

@EpoxyModelClass
abstract class PrizeViewItem : ViewBindingEpoxyModelWithHolder<PrizeItemBinding>() {

    /**
     * `prize` must be set before binding. The icon loads from the prize's icon url.
     */
    override fun PrizeItemBinding.bind() {
        Glide.with(prizeIcon)
                .load(prize.icon)
                .into(prizeIcon)
    }

    @EpoxyAttribute
    lateinit var prize: PrizeItem
}
