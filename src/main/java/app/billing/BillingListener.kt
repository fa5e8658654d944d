/*
 * Callback contract for a billing flow: loaded SKUs, purchase outcomes, errors carried as a
 * ConsumeResult, restore start and restored subscriptions.
 */
package app.billing

import app.payment.sku.ConsumeResult
import app.payment.sku.PurchaseInfo
import app.payment.sku.PurchaseResult

interface BillingListener {

    fun onSkusLoaded(skus: List<PurchaseInfo>)

    fun onPurchaseResult(result: PurchaseResult)

    fun onBillingError(error: ConsumeResult)

    /**
     * Does nothing by default.
     */
    fun restoreSubs(restoreSubsSkus: List<PurchaseInfo>) {
    }

    fun onRestoreStarted()
}
