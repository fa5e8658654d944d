/*
 * Epoxy controller that shows a single voucher row carrying a premium amount; setData stores the
 * amount and the prize list, then asks Epoxy to rebuild the models.
 */
package app.framework.common.ui.rewards.dialog

import com.airbnb.epoxy.EpoxyController
import app.model.PrizeItem

class CheckInPrizeController : EpoxyController() {
    private var data: List<PrizeItem>? = null
    private var premium = 0

    override fun buildModels() {
        add(VoucherItem_().apply {
            id()
            premium(this@CheckInPrizeController.premium)
        })
    }

    fun setData(premium: Int, data: List<PrizeItem>) {
        this.premium = premium
        this.data = data
        requestModelBuild()
    }
}
