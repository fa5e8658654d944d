/*
 * Holds a discount's amount, description, purchase flag and expiry values.
 */
package app.model

data class DiscountInfo(
        val discount: Int,
        val bought: Int,  // 0:未购买;1:已购买
        val expiry: Int,
        val desc: String,
        val expiryTime: Long
)
