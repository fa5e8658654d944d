package app.model

/**
 * type is a String, so compare against "0" or "1".
 */
data class FuelPackageCardDetail(
    val productId: String,//ID
    val currency: String,
    val priceValue: Int,//售价
    val coin: Int,//获得Coin
    val premium: Int,
    val type: String //0-普通礼包  1-outfit
)
