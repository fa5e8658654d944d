/*
 * Result record with a DialogRecommend payload and a remark that can be set separately.
 */
package app.model

data class PaymentResult(
    val code: Int,
    val message: String,
    val data: DialogRecommend,
    val purchaseToken: String,
    val skuId: String
) {
    /**
     * Outside the constructor, so it is left out of equals, hashCode and copy.
     */
    var remark: String = ""
}
