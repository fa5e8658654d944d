package query

import app.payment.sku.SkuItem
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.SkuDetailsParams
import group.deny.platform_google.payment.GooglePlayPayment
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Asks Google Play for the products' details; they are kept on the payment (a product can only be
 * bought once its details are known) and emitted as sku items. type 1 asks for subscriptions.
 */
class SkuQueryOnSubscribe(
    private val skuIds: List<String>,
    private val payment: GooglePlayPayment,
    private val type: Int
) : ObservableOnSubscribe<List<SkuItem>> {

    override fun subscribe(emitter: ObservableEmitter<List<SkuItem>>) {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuIds)
            .setType(if (type == 1) "subs" else "inapp")
            .build()
        payment.billingClient.querySkuDetailsAsync(params) { result, details ->
            if (result.responseCode == BillingResponseCode.OK && details != null) {
                details.forEach { payment.skuDetailsById[it.sku] = it }
                emitter.onNext(details.map { SkuItem(it.sku, it.priceCurrencyCode, it.price, it.priceAmountMicros) })
                emitter.onComplete()
            } else {
                emitter.tryOnError(IllegalStateException("gp_" + result.responseCode))
            }
        }
    }
}
