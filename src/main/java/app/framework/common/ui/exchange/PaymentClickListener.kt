/*
 * Opens the payment dialog when the rules item of the exchange list is clicked; ExchangeController
 * reports that click with index 11 and the chosen product. Every other click is ignored.
 */
package app.framework.common.ui.exchange

import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.model.UserVIPRecharge as UserVipRecharge

class PaymentClickListener constructor(private val fragment: ExchangeFragment) :
    EpoxyOnItemClickListener {
    override fun onClick(clickIndex: Int, view: Any?, ext: String?, sensorData: ItemSensorData?) {
        if (clickIndex == 11 && view is UserVipRecharge) {
            val item = view
            // A first-month offer is charged its firstMonthPrice instead of the regular price.
            PaymentDialogFragment.newInstance(
                skuId = item.id,
                orderType = 4,
                price = if (item.isFirstMonth) item.firstMonthPrice else item.price,
                currencyCode = item.currency,
            ).show(fragment.childFragmentManager, "PaymentDialogFragment")
        }
    }
}
