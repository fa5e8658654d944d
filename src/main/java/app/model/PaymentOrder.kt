/*
 * Order record built from its constructor values, plus a remark that can be set afterwards.
 */
package app.model

data class PaymentOrder(
    val id: String,
    val skuId: String,
    val coin: Int,
    val premium: Int,
    val price: Double,
    val createTime: Long,
    val status: Int,
    val statusDesc: String,
    val expiryTime: Long,
    val channel: String,
    val paypalUrl: String
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and copy() does not
     * carry it over.
     */
    var remark: String = ""
}
