/*
 * Turns the integer click ids sent by PaymentDialogController into actions on the
 * PaymentDialogFragment it holds: 32 opens the exchange page and closes the dialog, 33 moves the
 * sku selection, 13 starts an order and tracks it, and 15 reloads products for another channel.
 * Unknown ids, and inputs of the wrong type, are ignored.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.exchange.ExchangeActivity
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.SkuWrapper
import group.deny.app.analytics.SensorsAnalytics

class PaymentDialogClickListener2(private val fragment: PaymentDialogFragment) : EpoxyOnItemClickListener {
    override fun onClick(itemId: Int, input: Any?, data: String?, sensorData: ItemSensorData?) {
        when (itemId) {
            // open the VIP exchange page
            32 -> {
                ExchangeActivity.start(fragment.requireContext())
                fragment.dismiss()
            }
            // select a sku
            33 -> if (input is Int) {
                // Only stores the index and rebuilds the models; nothing here checks it against
                // the controller's sku list.
                fragment.controller.updateCurrentSku(input)
            }
            // purchase the selected sku
            13 -> if (input is SkuWrapper) {
                val sku = input.product
                fragment.createOrder(sku.id, input.sku, fragment.currPlatform)
                fragment.pendingProduct = sku
                // The price is in hundredths, so a priceValue of 499 is reported as 4.99; coin or
                // premium strings that don't parse as integers are reported as 0.
                SensorsAnalytics.trackStartPurchase(
                    sku.coinNum.toIntOrNull() ?: 0,
                    sku.priceValue.toFloat() / 100.0F,
                    sku.premiumNum.toIntOrNull() ?: 0,
                    sku.id,
                    fragment.orderType.toString(), fragment.sourcePage, fragment.currPlatform, fragment.eventId, fragment.eventType, fragment.source
                )
            }
            // switch the payment channel
            15 -> if (input is String) {
                // The channel arrives as its display name, so it is matched on channelName; if no
                // payment item has that name, nothing is fetched.
                val channel = fragment.paymentItems.find { it.channelName == input }
                if (channel != null) {
                    fragment.viewModel.fetchProductListByChannel(channel.channelCode, channel.channelName)
                }
            }
        }
    }
}
