/*
 * Order amounts and names; every field has a default, so PurchaseDetail() builds with no
 * arguments.
 */
package app.model

data class PurchaseDetail(
    val orderFee: Float = 0.0f,
    val orderCoin: Int = 0,
    val orderPremium: Int = 0,
    val orderModify: Int = 0,
    val productName: String = "",
    val channelName: String = "",
    val currencyCode: String = ""
)
