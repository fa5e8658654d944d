package app.framework.common.ui.rewards.dialog

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.PrizeItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.novanovel.app.R

/**
 * The check-in reward row: the vouchers won, on the prize item layout (VoucherItem_ is its model).
 */
@EpoxyModelClass
abstract class VoucherItem : ViewBindingEpoxyModelWithHolder<PrizeItemBinding>() {

    @EpoxyAttribute
    @JvmField var premium: Int = 0

    override fun PrizeItemBinding.bind() {
        prizeIcon.setImageResource(R.drawable.ic_mine_voucher)
        prizeNum.text = root.context.getString(R.string.reward_success_vouchers, premium.toString())
    }
}
