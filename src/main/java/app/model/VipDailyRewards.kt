package app.model

/**
 * @param reward 额外奖励
 * @param premiumName 特权名
 * @param hasReceived 是否已领取
 * @param desc 描述
 */
data class VipDailyRewards(
    val reward: String,
    val premiumName: String,
    val hasReceived: Boolean,
    val desc: String

)
