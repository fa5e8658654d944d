/*
 * On each payment result, stores the SKU given at construction with the "googleplay" channel in
 * local storage; the result itself is not read.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

internal class GooglePlaySubscriptionConsumer(private val repository: PurchaseDataRepository, private val sku: String): (PaymentResultModel) -> Unit {
    override operator fun invoke(it: PaymentResultModel) {
        repository.coreStore.localProvider.updateSkuStatus(sku,"googleplay")
    }
}
