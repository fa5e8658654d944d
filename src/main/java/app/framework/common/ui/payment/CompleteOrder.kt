/*
 * Holds one purchase's package name, SKU, purchase token, optional order id and channel.
 */
package app.framework.common.ui.payment

data class CompleteOrder(
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderId: String?,
    val channel: String
)
