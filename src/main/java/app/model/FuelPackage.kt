package app.model

/**
 * status is a String, so compare against "1", "2" or "0", not numbers.
 */
data class FuelPackage(
    /**
     * 剩余天数
     */
    val expired: Int,
    val desc: String,
    /**
     * 每日获得燃料
     */
    val dailyReceive: Int,
    /**
     * 状态 1：可领取  2：已领取 0：已过期
     */
    val status: String
)
